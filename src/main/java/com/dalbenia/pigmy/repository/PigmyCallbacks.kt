package com.dalbenia.pigmy.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.dalbenia.pigmy.PigmyApplication
import com.dalbenia.pigmy.database.CustomerEntity
import com.dalbenia.pigmy.database.CustomerRepository
import com.dalbenia.pigmy.models.CheckUpdateResponse
import com.dalbenia.pigmy.models.PigmyCollectResponse
import com.dalbenia.pigmy.models.TransactionDeleteResponse
import com.dalbenia.pigmy.models.TransactionResponse
import com.dalbenia.pigmy.models.TransactionResponseList
import com.dalbenia.pigmy.models.VerifyDeviceResponse
import com.dalbenia.pigmy.models.chitGroupDues.ChitGroupDues
import com.dalbenia.pigmy.models.chitGroups.ChitGroupsResponse
import com.dalbenia.pigmy.models.model.AllCustomerItem
import com.dalbenia.pigmy.models.referAndEarn.ReferResponse
import com.dalbenia.pigmy.models.statsResponse.StatsResponse
import com.dalbenia.pigmy.preference.PreferenceHelper
import com.dalbenia.pigmy.serverCommunication.RetrofitFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/*
 * The callbacks of PigmyRepository's calls. Retrofit runs them on the main thread. A reply that
 * is not 2xx, or no reply at all, reaches the observer as null, which every observer treats as a
 * failure.
 */

/**
 * A verified device stores the server's address as base_url (and uses it from now on), the bank
 * name, and device_verified, before the observer sees the reply.
 */
class VerifyDeviceCallback(private val verifyDeviceObserve: MutableLiveData<VerifyDeviceResponse>) :
    Callback<VerifyDeviceResponse> {
    override fun onResponse(call: Call<VerifyDeviceResponse>, response: Response<VerifyDeviceResponse>) {
        val body = response.body()
        if (body != null && body.error == 0) {
            val preferences = PreferenceHelper.getInstance(PigmyApplication.applicationContext())
            preferences.setString("base_url", body.response.apiUri)
            preferences.setString("bank_name", body.response.name)
            preferences.setBoolean("device_verified", true)
            RetrofitFactory.BASE_URL = body.response.apiUri
        }
        verifyDeviceObserve.value = body
    }

    override fun onFailure(call: Call<VerifyDeviceResponse>, t: Throwable) {
        verifyDeviceObserve.value = null
    }
}

/**
 * Also keeps the entity's list in customer_table, where the collection screens read it offline.
 */
class CustomerSearchCallback(
    private val customerSearchObserver: MutableLiveData<AllCustomerItem>,
    private val entity: String
) : Callback<AllCustomerItem> {
    override fun onResponse(call: Call<AllCustomerItem>, response: Response<AllCustomerItem>) {
        val customers = response.body()?.response
        if (customers != null) {
            val code = entity
            CustomerRepository(PigmyApplication.applicationContext()).saveCustomers(code,
                customers.map {
                    CustomerEntity().apply {
                        compositeKey = code + it.customerAccountNumber
                        id = it.customerAccountNumber
                        text = it.text
                        currentBal = it.currentBal
                        accountOpeningDate = it.accountOpeningDate
                        mobileNumber = it.customerMobile
                        empId = it.empId
                        branch = it.branch
                        entity = code
                    }
                })
        }
        customerSearchObserver.value = response.body()
    }

    override fun onFailure(call: Call<AllCustomerItem>, t: Throwable) {
        customerSearchObserver.value = null
    }
}

class PigmyCollectCallback(private val pigmyCollectObserver: MutableLiveData<PigmyCollectResponse>) :
    Callback<PigmyCollectResponse> {
    override fun onResponse(call: Call<PigmyCollectResponse>, response: Response<PigmyCollectResponse>) {
        pigmyCollectObserver.value = response.body()
    }

    override fun onFailure(call: Call<PigmyCollectResponse>, t: Throwable) {
        pigmyCollectObserver.value = null
    }
}

/**
 * Fills transactionList with the rows; when asked, each row's key is also recorded as collected
 * today.
 */
class GetTransactionDataCallback(
    private val transactionResponseObserver: MutableLiveData<MutableList<TransactionResponseList>>,
    private val transactionList: ArrayList<TransactionResponseList>,
    private val isUpdateAlreadyCollected: Boolean,
    private val context: Context
) : Callback<TransactionResponse> {
    override fun onResponse(call: Call<TransactionResponse>, response: Response<TransactionResponse>) {
        val rows = response.body()?.response
        if (rows == null) {
            transactionResponseObserver.value = null
            return
        }
        transactionList.addAll(rows)
        if (isUpdateAlreadyCollected) PigmyRepository.updateAlreadyCollected(context, transactionList)
        transactionResponseObserver.value = transactionList
    }

    override fun onFailure(call: Call<TransactionResponse>, t: Throwable) {
        transactionResponseObserver.value = null
    }
}

/**
 * An uploaded offline collection is removed from pigmy_table once the server has taken it.
 */
class PigmyCollectOfflineCallback(
    private val pigmyCollectObserver: MutableLiveData<PigmyCollectResponse>,
    private val context: Context,
    private val id: Int
) : Callback<PigmyCollectResponse> {
    override fun onResponse(call: Call<PigmyCollectResponse>, response: Response<PigmyCollectResponse>) {
        val body = response.body()
        if (body != null) CustomerRepository(context).deletePigmyCollection(id)
        pigmyCollectObserver.value = body
    }

    override fun onFailure(call: Call<PigmyCollectResponse>, t: Throwable) {
        pigmyCollectObserver.value = null
    }
}

class FetchStatsCallback(private val statsObserve: MutableLiveData<StatsResponse>) :
    Callback<StatsResponse> {
    override fun onResponse(call: Call<StatsResponse>, response: Response<StatsResponse>) {
        statsObserve.value = response.body()
    }

    override fun onFailure(call: Call<StatsResponse>, t: Throwable) {
        statsObserve.value = null
    }
}

class DeleteTransactionCallback(private val deleteTransactionObserve: MutableLiveData<TransactionDeleteResponse>) :
    Callback<TransactionDeleteResponse> {
    override fun onResponse(call: Call<TransactionDeleteResponse>, response: Response<TransactionDeleteResponse>) {
        deleteTransactionObserve.value = response.body()
    }

    override fun onFailure(call: Call<TransactionDeleteResponse>, t: Throwable) {
        deleteTransactionObserve.value = null
    }
}

class CheckUpdateCallback(private val updateResponse: MutableLiveData<CheckUpdateResponse>) :
    Callback<CheckUpdateResponse> {
    override fun onResponse(call: Call<CheckUpdateResponse>, response: Response<CheckUpdateResponse>) {
        updateResponse.value = response.body()
    }

    override fun onFailure(call: Call<CheckUpdateResponse>, t: Throwable) {
        updateResponse.value = null
    }
}

class ReferAndEarnCallback(private val referResponse: MutableLiveData<ReferResponse>) :
    Callback<ReferResponse> {
    override fun onResponse(call: Call<ReferResponse>, response: Response<ReferResponse>) {
        referResponse.value = response.body()
    }

    override fun onFailure(call: Call<ReferResponse>, t: Throwable) {
        referResponse.value = null
    }
}

class GetChitGroupsCallback(private val referResponse: MutableLiveData<ChitGroupsResponse>) :
    Callback<ChitGroupsResponse> {
    override fun onResponse(call: Call<ChitGroupsResponse>, response: Response<ChitGroupsResponse>) {
        referResponse.value = response.body()
    }

    override fun onFailure(call: Call<ChitGroupsResponse>, t: Throwable) {
        referResponse.value = null
    }
}

class GetChitGroupDuesCallback(private val referResponse: MutableLiveData<ChitGroupDues>) :
    Callback<ChitGroupDues> {
    override fun onResponse(call: Call<ChitGroupDues>, response: Response<ChitGroupDues>) {
        referResponse.value = response.body()
    }

    override fun onFailure(call: Call<ChitGroupDues>, t: Throwable) {
        referResponse.value = null
    }
}
