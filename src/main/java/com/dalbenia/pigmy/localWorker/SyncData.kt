/*
 * WorkManager job that uploads offline transactions through PigmyRepository for the logged-in
 * employee. The employee id is read from preferences.
 */
package com.dalbenia.pigmy.localWorker

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.dalbenia.pigmy.PigmyApplication
import com.dalbenia.pigmy.preference.PreferenceHelper
import com.dalbenia.pigmy.repository.PigmyRepository

class SyncData(val context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        // A fresh MutableLiveData is passed and no one observes it, so any status posted to it is
        // dropped.
        PigmyRepository.updateOfflineTransactions(context, MutableLiveData(), getEmpId())
        // Returns success once the call returns, without checking the outcome, so WorkManager
        // never retries this work.
        return Result.success()
    }

    /**
     * Yields an empty string when no employee id is stored.
     */
    private fun getEmpId() = PreferenceHelper
        .getInstance(PigmyApplication.applicationContext())
        .getString("loggedEmpId", "")
}
