/*
 * Fetches and saves customers through PigmyRepository on a background coroutine. Each outcome is
 * published as one value on a LiveData that the UI observes. A successful response with a body is
 * posted as it is. Any other outcome becomes a model with a 1 code and the server's error message,
 * or a fixed text if there is none. Each method writes only to its own private MutableLiveData,
 * which is exposed read-only.
 */
package com.dalbenia.pigmy.ui.addCustomer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalbenia.pigmy.models.addCustomer.AddCustomer
import com.dalbenia.pigmy.models.addCustomer.ConfirmCustomer
import com.dalbenia.pigmy.models.addCustomer.ErrorConfirmCustomer
import com.dalbenia.pigmy.repository.PigmyRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddCustomerViewModel : ViewModel() {
    private val _confirmCustomerData = MutableLiveData<ConfirmCustomer>()
    val confirmCustomerData: LiveData<ConfirmCustomer> = _confirmCustomerData
    private val _addCustomerData = MutableLiveData<AddCustomer>()
    val addCustomerData : LiveData<AddCustomer> = _addCustomerData

    fun confirmCustomer(mobile: String,entityType: String, empId: String){
        // Runs on the IO dispatcher, so results are published with postValue, which can be called
        // off the main thread. A failed request gives no response and is posted as an error.
        viewModelScope.launch(Dispatchers.IO){
            val response = runCatching { PigmyRepository.confirmCustomer(mobile,entityType,empId) }.getOrNull()
            if (response != null && response.isSuccessful && response.body() != null){
                _confirmCustomerData.postValue(response.body())
            }else{
                val gson = Gson()
                val type = object : TypeToken<ErrorConfirmCustomer>(){}.type
                // The error body is read as an ErrorConfirmCustomer. This is null when the request
                // threw or had no error body, and then the fixed message is used.
                val errorResponse: ErrorConfirmCustomer? = response?.errorBody()?.let { gson.fromJson(it.charStream(), type) }
                // For example, a failed call whose error body has message "X" posts
                // ConfirmCustomer("1", "X", null). A thrown exception posts ConfirmCustomer("1",
                // "Customer Details Not Found", null).
                val errorData = ConfirmCustomer("1",errorResponse?.message?:"Customer Details Not Found",null)
                _confirmCustomerData.postValue(errorData)
            }
        }
    }
    fun addCustomer(mobile: String,entityType: String, name: String,empId: String, branch: String){
        viewModelScope.launch(Dispatchers.IO){
            // The repository receives branch before empId, and name last, which is not the order
            // of this method's parameters.
            val response = runCatching { PigmyRepository.addCustomer(mobile,entityType,branch,empId,name) }.getOrNull()
            if (response != null && response.isSuccessful && response.body() != null){
                _addCustomerData.postValue(response.body())
            }else{
                val gson = Gson()
                // Add failures are parsed with the same ErrorConfirmCustomer type as confirm
                // failures. They fall back to "Not Saved" with a numeric 1.
                val type = object : TypeToken<ErrorConfirmCustomer>(){}.type
                val errorResponse: ErrorConfirmCustomer? = response?.errorBody()?.let { gson.fromJson(it.charStream(), type) }
                val errorData = AddCustomer(1,errorResponse?.message?:"Not Saved",null)
                _addCustomerData.postValue(errorData)
            }
        }
    }


}
