/*
 * Bridges screens to PigmyRepository for device verification and login: each call passes its
 * inputs and one of this class's LiveData fields, so observers of that field receive whatever the
 * repository posts into it.
 */
package com.dalbenia.pigmy.viewmodels

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dalbenia.pigmy.models.CustomerSearch
import com.dalbenia.pigmy.models.LoginResponse
import com.dalbenia.pigmy.models.PigmyCollectResponse
import com.dalbenia.pigmy.models.VerifyDeviceResponse
import com.dalbenia.pigmy.repository.PigmyRepository

class PigmyViewModel : ViewModel() {

    /**
     * The repository is handed this field itself, so the response arrives here and not as a return
     * value of verifyDevice.
     */
    var verifyDeviceObserve : MutableLiveData<VerifyDeviceResponse> = MutableLiveData()
    var loginObserve : MutableLiveData<LoginResponse> = MutableLiveData()
    var customerSearchObserver : MutableLiveData<List<CustomerSearch>?> = MutableLiveData()
    var pigmyCollectObserver : MutableLiveData<PigmyCollectResponse?> = MutableLiveData()

    fun verifyDevice(instanceId : String, verificationKey : String){
        PigmyRepository.verifyDeviceAPI(
            instanceId , verificationKey , verifyDeviceObserve
        )
    }

    fun authLogin(username : String , password : String){
        Log.d("loginRes" , username)
            PigmyRepository.authLoginAPI(
                username , password , loginObserve
            )
    }

}
