/*
 * Wraps each server endpoint of PigmyAPI, creating the API from the shared RetrofitFactory builder
 * on every call. Most methods enqueue an asynchronous call and return at once; a callback class
 * later publishes the result into the MutableLiveData the caller passed in. Login uses an inline
 * callback that also saves the session fields through PreferenceHelper. The offline methods read
 * locally stored collections through CustomerRepository and either map them for display or send
 * each one again to the server, recording the batch size in the shared offlineListSize field. The
 * two suspend functions skip LiveData and return the Retrofit Response directly.
 */
package com.dalbenia.pigmy.repository

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalbenia.pigmy.PigmyApplication
import com.dalbenia.pigmy.database.CustomerRepository
import com.dalbenia.pigmy.database.TodayTransactions
import com.dalbenia.pigmy.models.CheckUpdateResponse
import com.dalbenia.pigmy.models.LoginFailedResponse
import com.dalbenia.pigmy.models.LoginResponse
import com.dalbenia.pigmy.models.PigmyCollectResponse
import com.dalbenia.pigmy.models.TransactionDeleteResponse
import com.dalbenia.pigmy.models.TransactionResponseList
import com.dalbenia.pigmy.models.VerifyDeviceResponse
import com.dalbenia.pigmy.models.addCustomer.AddCustomer
import com.dalbenia.pigmy.models.addCustomer.ConfirmCustomer
import com.dalbenia.pigmy.models.chitGroupDues.ChitGroupDues
import com.dalbenia.pigmy.models.chitGroups.ChitGroupsResponse
import com.dalbenia.pigmy.models.model.AllCustomerItem
import com.dalbenia.pigmy.models.referAndEarn.ReferResponse
import com.dalbenia.pigmy.models.statsResponse.StatsResponse
import com.dalbenia.pigmy.preference.PreferenceHelper
import com.dalbenia.pigmy.serverCommunication.PigmyAPI
import com.dalbenia.pigmy.serverCommunication.RetrofitFactory

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A Kotlin object is a single instance, so its var fields are shared by every caller in the
 * process.
 */
object PigmyRepository {


    fun verifyDeviceAPI(
        instanceId: String,
        verificationKey: String,
        verifyDeviceObserve: MutableLiveData<VerifyDeviceResponse>
    ) {
        val retrofit = RetrofitFactory.retrofitBuilderObject
        val retrofitAPI = retrofit.create(PigmyAPI::class.java)
        val call = retrofitAPI.verifyDevice(instanceId, verificationKey)
        // The safe call means a null call enqueues nothing, and the observer is then never
        // updated.
        call?.enqueue(VerifyDeviceCallback(verifyDeviceObserve))
    }


    fun authLoginAPI(
        username: String,
        password: String,
        loginObserver: MutableLiveData<LoginResponse>
    ) {
        val retrofit = RetrofitFactory.retrofitBuilderObject
        val retrofitAPI = retrofit.create(PigmyAPI::class.java)
        val call = retrofitAPI.authLogin(username, password)
        // Retrofit on Android runs these callbacks on the main thread, which is why the success
        // path can assign value directly.
        call?.enqueue(object : Callback<LoginResponse> {
            override fun onResponse(
                call: Call<LoginResponse>,
                response: Response<LoginResponse>
            ) {
                Log.d("loginRes", response.body().toString())
                // isSuccessful covers only HTTP 2xx codes; a 2xx body whose response field is null
                // leaves the observer untouched and stores nothing.
                if (response.isSuccessful) run {
                    val loginResponse: LoginResponse? = response.body()
                    if (loginResponse?.response != null) {
                        loginObserver.value = loginResponse
                        // Each session value is written under a fixed string key, so renaming a
                        // key here means changing it wherever that preference is read.
                        PreferenceHelper.getInstance(PigmyApplication.applicationContext())
                            .setBoolean("logged_in_user", true)
                        PreferenceHelper.getInstance(PigmyApplication.applicationContext())
                            .setString("loggedEmpId", loginResponse.response.loggedEmpId)
                        PreferenceHelper.getInstance(PigmyApplication.applicationContext())
                            .setString("loggedEmployeeType", loginResponse.response.loggedEmployeeType)
                        PreferenceHelper.getInstance(PigmyApplication.applicationContext())
                            .setString("loggedUserId", loginResponse.response.loggedUserId)
                        PreferenceHelper.getInstance(PigmyApplication.applicationContext())
                            .setString("loggedUserFullName", loginResponse.response.loggedUserFullName)
                        PreferenceHelper.getInstance(PigmyApplication.applicationContext())
                            .setString("loggedUserRole", loginResponse.response.loggedUserRole)
                        PreferenceHelper.getInstance(PigmyApplication.applicationContext())
                            .setString("loggedUserType", loginResponse.response.loggedUserType)
                    }
                }
                else
                {

                    // Non-2xx path: the error body is parsed as LoginFailedResponse, and its
                    // message, or the fallback text when it is null, becomes a LoginResponse with
                    // a null response field. Observers can tell it apart from a success by that
                    // null field.
                    val gson = Gson()
                    val type = object : TypeToken<LoginFailedResponse>() {}.type
                    val errorResponse: LoginFailedResponse? =
                        gson.fromJson(response.errorBody()!!.charStream(), type)

                    val msg = errorResponse?.message ?: "Failed To Login"
                    val loginResponse = LoginResponse(null,1, msg)
                    // postValue hands the update to the main thread asynchronously and works from
                    // any thread.
                    loginObserver.postValue(loginResponse)

                }
            }

            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                Log.d("loginRes", t.toString())

                // On network or parsing failure the observer receives null, so observers must
                // handle a null login result.
                loginObserver.value = null
            }

        }
        )
    }

    /**
     * The entity is passed to CustomerSearchCallback as well as to the request. Any exception
     * thrown while building or enqueuing the call is caught and dropped, and the observer then
     * receives nothing.
     */
    fun customerSearchAPI(
        customerSearchObserver: MutableLiveData<AllCustomerItem>,
        branch: String,
        empId: String,
        entity: String
    ) {
        try {
            val retrofit = RetrofitFactory.retrofitBuilderObject
            val retrofitAPI = retrofit.create(PigmyAPI::class.java)
            val call = retrofitAPI.customerSearch(branch, empId, entity)
            call?.enqueue(CustomerSearchCallback(customerSearchObserver, entity))

        } catch (e: Exception) {

        }
    }

    fun pigmyCollectAPI(
        branch: String,
        entityId: String,
        entity: String,
        amount: Int,
        empId: String,
        transactionId: String,
        optionalKey: String,
        isSendMessage: Boolean,
        createdDate: String,
        mobile: String,
        type: String,
        mode: String,
        pigmyCollectObserver: MutableLiveData<PigmyCollectResponse>
    ) {
        val retrofit = RetrofitFactory.retrofitBuilderObject
        val retrofitAPI = retrofit.create(PigmyAPI::class.java)
        // PigmyAPI takes isSendMessage before optionalKey, the reverse of this method's parameter
        // order; keep this order matched to the API signature, not to the parameters.
        val call = retrofitAPI.pigmyCollect(
            branch,
            entityId,
            entity,
            amount,
            empId,
            transactionId,
            isSendMessage,
            optionalKey,
            createdDate,
            mobile,
            type,
            mode
        )
        call?.enqueue(PigmyCollectCallback(pigmyCollectObserver))
    }

    /**
     * The empty list and the isUpdateAlreadyCollected flag, false by default, go to
     * GetTransactionDataCallback together with the context.
     */
    fun getTransactionData(
        context: Context,
        branch: String,
        empId: String,
        entity: String,
        date: String,
        entityId: String,
        transactionResponseObserver: MutableLiveData<MutableList<TransactionResponseList>>,
        isUpdateAlreadyCollected: Boolean = false
    ) {
        var transactionList: ArrayList<TransactionResponseList> = ArrayList()
        val retrofit = RetrofitFactory.retrofitBuilderObject
        val retrofitAPI = retrofit.create(PigmyAPI::class.java)
        val call = retrofitAPI.getTransaction(branch, empId, entity, date, entityId)
        call?.enqueue(
            GetTransactionDataCallback(
                transactionResponseObserver,
                transactionList,
                isUpdateAlreadyCollected,
                context
            )
        )

    }

    /**
     * Stores one TodayTransactions entry per transaction, keyed by entity followed directly by
     * entityId; for example, entity "SB" and entityId "42" give "SB42". An empty list inserts
     * nothing.
     */
    internal fun updateAlreadyCollected( context: Context,
                                        transactionList: MutableList<TransactionResponseList>){
        for (transaction in transactionList) {
            val todayTransactions =
                TodayTransactions(transaction.entity + transaction.entityId)
            // A new CustomerRepository is built for each transaction.
            CustomerRepository(context).insertTodayTransaction(todayTransactions)
        }
    }

    /**
     * Builds the transaction list from locally stored collections for the given empId instead of
     * calling the server.
     */
    fun getTransactionDataOffline(
        context: Context,
        agentId: String,
        date: String,
        transactionResponseObserver: MutableLiveData<MutableList<TransactionResponseList>>,
        empId: String,
    ) {
        val transactionList: ArrayList<TransactionResponseList> = ArrayList()
        CustomerRepository(context).getAllPigmyCollectionData(empId = empId) {

            if (it.isNotEmpty()) {

                it.forEach {

                    // Each stored record becomes one TransactionResponseList. The numeric id and
                    // amount are turned into strings, and createdDate fills both collectedDate and
                    // collectionDateTime.
                    val transactionListItem =
                        TransactionResponseList().apply {
                            this.collectedById = ""
                            this.id = "${it.id}"
                            this.customerName = it.name
                            this.entityId = it.entityId
                            this.collectedAmount = "${it.amount}"
                            this.status = it.updateStatus
                            this.collectedDate = it.createdDate
                            this.transactionId = it.transactionId
                            this.currentBal = it.currBal
                            this.prevBal = it.currBal
                            this.customerMobile = (it.mobileNumber)
                            this.collectionDateTime = it.createdDate

                            this.entity = it.entity
                            this.type = it.type

                        }

                    transactionList.add(transactionListItem)


                }

            }
            // The result is posted to the main looper because LiveData.value may only be set on
            // the main thread. When no records are stored, an empty list is still posted, so
            // observers always get a result.
            Handler(Looper.getMainLooper()).post {
                transactionResponseObserver.value = transactionList
            }
        }

    }


    /**
     * Sends every locally stored collection for empId to the server again, one request per record.
     * When none are stored, null is posted on the main thread.
     */
    fun updateOfflineTransactions(
        context: Context,
        pigmyCollectObserver: MutableLiveData<PigmyCollectResponse>,
        empId: String
    ) {

        CustomerRepository(context).getAllPigmyCollectionData(empId = empId) {

            Log.d("update",it.size.toString())
            if (it.isNotEmpty()) {
                // offlineListSize is set to the record count before any request is enqueued, and
                // each new run overwrites it.
                offlineListSize = it.size
                it.forEach {
                    // Null branch, entityId and entity become empty strings. optionalKey is fixed
                    // to "123" and isSendMessage to false for every resend.
                    pigmyCollectAPIOffline(
                        it.id,
                        context,
                        it.branch ?: "",
                        it.entityId ?: "",
                        it.entity ?: "",
                        it.amount,  // Main amount value
                        it.collectedEmpId,
                        it.transactionId,
                        "123",
                        false, it.createdDate,
                        it.mobileNumber,
                        it.type,
                        it.mode,
                        pigmyCollectObserver
                    )
                }

            } else {
                Handler(Looper.getMainLooper()).post {
                    pigmyCollectObserver.value = null
                }

            }


        }

    }


    /**
     * Public mutable counters on the singleton. This object sets offlineListSize only in
     * updateOfflineTransactions and never changes count.
     */
    var offlineListSize = 0
    var count = 0
    /**
     * Same request as pigmyCollectAPI, but the callback also gets the context and the local record
     * id, so each reply can be matched to its stored entry.
     */
    private fun pigmyCollectAPIOffline(
        // local record id, passed on so the stored entry can be updated
        id: Int,
        context: Context,
        branch: String,
        entityId: String,
        entity: String,
        amount: Int,
        empId: String,
        transactionId: String,
        optionalKey: String,
        isSendMessage: Boolean,
        createdDate: String,
        mobile: String,
        type: String,
        mode: String,
        pigmyCollectObserver: MutableLiveData<PigmyCollectResponse>

    ) {
        val retrofit = RetrofitFactory.retrofitBuilderObject
        val retrofitAPI = retrofit.create(PigmyAPI::class.java)
        val call = retrofitAPI.pigmyCollect(
            branch,
            entityId,
            entity,
            amount,
            empId,
            transactionId,
            isSendMessage,
            optionalKey,
            createdDate,
            mobile,
            type,
            mode
        )

        // Unlike the other methods, this enqueues without a safe call.
        call.enqueue(
            PigmyCollectOfflineCallback(
                pigmyCollectObserver,
                context,
                id
            )
        )
    }

    /**
     * Requests the stats for agentId; FetchStatsCallback delivers the result to statsObserve.
     */
    fun fetchStats(agentId: String, statsObserve: MutableLiveData<StatsResponse>) {
        val retrofit = RetrofitFactory.retrofitBuilderObject
        val retrofitAPI = retrofit.create(PigmyAPI::class.java)
        val call = retrofitAPI.fetchStats(agentId)
        call?.enqueue(FetchStatsCallback(statsObserve))
    }


    fun deleteTransaction(
        agentId: String,
        id: String,
        deleteTransactionObserve: MutableLiveData<TransactionDeleteResponse>
    ) {
        val retrofit = RetrofitFactory.retrofitBuilderObject
        val retrofitAPI = retrofit.create(PigmyAPI::class.java)
        // The API takes the transaction id first and agentId second, the reverse of this method's
        // parameters.
        val call = retrofitAPI.deleteTransaction(id, agentId)
        call?.enqueue(DeleteTransactionCallback(deleteTransactionObserve))
    }

    fun checkUpdate(updateResponse: MutableLiveData<CheckUpdateResponse>) {
        val retrofit = RetrofitFactory.retrofitBuilderObject
        val retrofitAPI = retrofit.create(PigmyAPI::class.java)
        val url = "http://base.example/api"
        // The address string is passed to checkVersion as its argument, and CheckUpdateCallback
        // delivers the result.
        val call = retrofitAPI.checkVersion(url)
        call?.enqueue(CheckUpdateCallback(updateResponse))
    }

    fun referAndEarn(
        referralId: String,
        status: String,
        referResponse: MutableLiveData<ReferResponse>
    ) {
        val retrofit = RetrofitFactory.retrofitBuilderObject
        val retrofitAPI = retrofit.create(PigmyAPI::class.java)
        // referralId and status are passed unchanged; ReferAndEarnCallback publishes the result.
        val call = retrofitAPI.referAndEarn(referralId, status)
        call?.enqueue(ReferAndEarnCallback(referResponse))
    }

    fun getChitGroups(
        branch: String,
        empId: String,
        chitGroupsObserver: MutableLiveData<ChitGroupsResponse>
    ) {
        val retrofit = RetrofitFactory.retrofitBuilderObject
        val retrofitAPI = retrofit.create(PigmyAPI::class.java)
        val call = retrofitAPI.getChitGroups(branch, empId)
        // Chit groups are requested by branch and employee; GetChitGroupsCallback publishes the
        // result.
        call?.enqueue(GetChitGroupsCallback(chitGroupsObserver))
    }

    fun getChitGroupDues(
        branch: String,
        empId: String,
        groupId: String,
        chitGroupDuesObserver: MutableLiveData<ChitGroupDues>
    ) {
        val retrofit = RetrofitFactory.retrofitBuilderObject
        val retrofitAPI = retrofit.create(PigmyAPI::class.java)
        // groupId narrows the dues request to one chit group within the branch and employee.
        val call = retrofitAPI.getChitGroupsDues(branch, empId, groupId)
        call?.enqueue(GetChitGroupDuesCallback(chitGroupDuesObserver))
    }

    /**
     * A suspend call with no callback. The caller gets the raw Response and must check
     * isSuccessful itself, and network exceptions propagate to the calling coroutine.
     */
    suspend fun confirmCustomer(
        mobile: String,
        entityType: String,
        empId: String
    ): Response<ConfirmCustomer> {
        val retrofit = RetrofitFactory.retrofitBuilderObject
        val retrofitApi = retrofit.create(PigmyAPI::class.java)

        return retrofitApi.confirmCustomer(mobile, entityType, empId)
    }


    suspend fun addCustomer(
        mobile: String,
        entityType: String,
        branch: String,
        empId: String,
        name: String
    ): Response<AddCustomer> {
        val retrofit = RetrofitFactory.retrofitBuilderObject
        val retrofitApi = retrofit.create(PigmyAPI::class.java)

        // The API takes name, entityType, mobile, empId and branch in that order, which differs
        // from this method's parameter order.
        return retrofitApi.addCustomer(name, entityType, mobile, empId, branch)
    }

}
