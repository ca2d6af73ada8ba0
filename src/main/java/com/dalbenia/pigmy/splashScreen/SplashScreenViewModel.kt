/*
 * Holds LiveData for the app-update check. checkUpdate asks PigmyRepository to fetch the result
 * into checkUpdateObserver for observers to read.
 */
package com.dalbenia.pigmy.splashScreen

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalbenia.pigmy.models.CheckUpdateResponse
import com.dalbenia.pigmy.repository.PigmyRepository

@SuppressLint("StaticFieldLeak")
class SplashScreenViewModel : ViewModel() {

    /**
     * Because this is a var, replacing it would detach anything observing the old instance.
     */
    var checkUpdateObserver = MutableLiveData<CheckUpdateResponse>()

    fun checkUpdate(){
        PigmyRepository.checkUpdate(checkUpdateObserver)
    }



}
