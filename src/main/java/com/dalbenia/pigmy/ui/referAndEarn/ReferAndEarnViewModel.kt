/*
 * Each instance holds one LiveData of referral results; getReferData reads the stored referral id
 * and passes it, the status and this LiveData to the repository, and the tab fragments observe
 * that same LiveData.
 */
package com.dalbenia.pigmy.ui.referAndEarn

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dalbenia.pigmy.models.referAndEarn.ReferResponse
import com.dalbenia.pigmy.preference.PreferenceHelper
import com.dalbenia.pigmy.repository.PigmyRepository

class ReferAndEarnViewModel: ViewModel() {

    var referResponseLiveData = MutableLiveData<ReferResponse>()

    fun getReferData(context: Context, status: String) {
        PigmyRepository.referAndEarn(referralId(context), status, referResponseLiveData)
    }

    private fun referralId(context: Context): String {
        return PreferenceHelper.getInstance(context).getString("refrel_id")
    }

}
