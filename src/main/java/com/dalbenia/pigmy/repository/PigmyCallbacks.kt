/*
 * Turns Retrofit replies from the pigmy server into LiveData values, and some replies also update
 * local state first. Most calls use ObserverCallback unchanged, which posts the body or null. The
 * subclasses do their side work on preferences, customer_table or pigmy_table and then call super,
 * so the observer fires last. GetTransactionDataCallback stands apart: it appends rows to a list
 * the caller owns and publishes that list.
 */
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
 * Hands the reply's body to the observer.
 */
open class ObserverCallback<T>(private val observer: MutableLiveData<T>) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        // setValue delivers synchronously, and LiveData allows it only on the main thread.
        observer.value = response.body()
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        // The Throwable is dropped, so observers cannot tell a network failure from an error
        // reply.
        observer.value = null
    }
}

/**
 * A verified device stores the server's address as base_url (and uses it from now on), the bank
 * name, and device_verified, before the observer sees the reply.
 */
class VerifyDeviceCallback(verifyDeviceObserve: MutableLiveData<VerifyDeviceResponse>) :
    ObserverCallback<VerifyDeviceResponse>(verifyDeviceObserve) {
    override fun onResponse(call: Call<VerifyDeviceResponse>, response: Response<VerifyDeviceResponse>) {
        val body = response.body()
        // Only error 0 counts as verified; any other reply leaves the stored settings as they were
        // and still reaches the observer.
        if (body != null && body.error == 0) {
            val preferences = PreferenceHelper.getInstance(PigmyApplication.applicationContext())
            preferences.setString("base_url", body.response.apiUri)
            preferences.setString("bank_name", body.response.name)
            preferences.setBoolean("device_verified", true)
            // Keeps RetrofitFactory's in-memory address equal to the stored base_url.
            RetrofitFactory.BASE_URL = body.response.apiUri
        }
        super.onResponse(call, response)
    }
}

/**
 * Also keeps the entity's list in customer_table, where the collection screens read it offline.
 */
class CustomerSearchCallback(
    customerSearchObserver: MutableLiveData<AllCustomerItem>,
    private val entity: String
) : ObserverCallback<AllCustomerItem>(customerSearchObserver) {
    override fun onResponse(call: Call<AllCustomerItem>, response: Response<AllCustomerItem>) {
        // A null body or a null list leaves customer_table untouched.
        val customers = response.body()?.response
        if (customers != null) {
            val code = entity
            // saveCustomers clears the entity's rows and inserts these on the repository's
            // background thread, so the observer below may fire before the cache holds the new
            // list.
            CustomerRepository(PigmyApplication.applicationContext()).saveCustomers(code,
                customers.map {
                    CustomerEntity().apply {
                        // The entity followed by the account number, e.g. RD and 1001 give RD1001,
                        // so one account number cached under two entities keeps two rows.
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
        super.onResponse(call, response)
    }
}

/**
 * Like the callbacks from FetchStatsCallback onward, adds nothing to ObserverCallback but its
 * type.
 */
class PigmyCollectCallback(pigmyCollectObserver: MutableLiveData<PigmyCollectResponse>) :
    ObserverCallback<PigmyCollectResponse>(pigmyCollectObserver)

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
        // With no rows, the caller's list stays as it was and the observer gets null.
        if (rows == null) {
            transactionResponseObserver.value = null
            return
        }
        // Appends to the caller's list, so entries it already held stay ahead of these rows and
        // are published too.
        transactionList.addAll(rows)
        // Receives the whole list, including any entries held before this reply.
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
    pigmyCollectObserver: MutableLiveData<PigmyCollectResponse>,
    private val context: Context,
    private val id: Int
) : ObserverCallback<PigmyCollectResponse>(pigmyCollectObserver) {
    override fun onResponse(call: Call<PigmyCollectResponse>, response: Response<PigmyCollectResponse>) {
        // A reply with a body removes the row; no reply, or a non-2xx one, keeps it for the next
        // upload. The delete runs in the background, so the observer may fire before it finishes.
        if (response.body() != null) CustomerRepository(context).deletePigmyCollection(id)
        super.onResponse(call, response)
    }
}

class FetchStatsCallback(statsObserve: MutableLiveData<StatsResponse>) :
    ObserverCallback<StatsResponse>(statsObserve)

class DeleteTransactionCallback(deleteTransactionObserve: MutableLiveData<TransactionDeleteResponse>) :
    ObserverCallback<TransactionDeleteResponse>(deleteTransactionObserve)

class CheckUpdateCallback(updateResponse: MutableLiveData<CheckUpdateResponse>) :
    ObserverCallback<CheckUpdateResponse>(updateResponse)

class ReferAndEarnCallback(referResponse: MutableLiveData<ReferResponse>) :
    ObserverCallback<ReferResponse>(referResponse)

class GetChitGroupsCallback(chitGroupsObserver: MutableLiveData<ChitGroupsResponse>) :
    ObserverCallback<ChitGroupsResponse>(chitGroupsObserver)

class GetChitGroupDuesCallback(chitGroupDuesObserver: MutableLiveData<ChitGroupDues>) :
    ObserverCallback<ChitGroupDues>(chitGroupDuesObserver)
