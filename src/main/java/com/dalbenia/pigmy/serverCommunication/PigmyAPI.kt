/*
 * Declares the Retrofit endpoints the app calls on its server, covering login and device checks,
 * collections, customers, chit groups, transactions, stats, referrals and a version check.
 * Retrofit turns each annotated method into an HTTP request against the base URL set in
 * RetrofitFactory, building form fields or query parameters from the arguments. Most methods
 * return a Call that the caller must execute or enqueue. The two customer methods are suspend
 * functions that must run in a coroutine and return the Response directly.
 */
package com.dalbenia.pigmy.serverCommunication

import com.dalbenia.pigmy.models.CheckUpdateResponse
import com.dalbenia.pigmy.models.LoginResponse
import com.dalbenia.pigmy.models.PigmyCollectResponse
import com.dalbenia.pigmy.models.TransactionDeleteResponse
import com.dalbenia.pigmy.models.TransactionResponse
import com.dalbenia.pigmy.models.VerifyDeviceResponse
import com.dalbenia.pigmy.models.addCustomer.AddCustomer
import com.dalbenia.pigmy.models.addCustomer.ConfirmCustomer
import com.dalbenia.pigmy.models.chitGroupDues.ChitGroupDues
import com.dalbenia.pigmy.models.chitGroups.ChitGroupsResponse
import com.dalbenia.pigmy.models.model.AllCustomerItem
import com.dalbenia.pigmy.models.referAndEarn.ReferResponse
import com.dalbenia.pigmy.models.statsResponse.StatsResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface PigmyAPI {

    /**
     * Both values go in a form-encoded POST body, not in the URL.
     */
    @FormUrlEncoded
    @POST("api/user/login")
    fun authLogin(
        @Field("username") username: String,
        @Field("password") password: String
    ): Call<LoginResponse>

    @FormUrlEncoded
    @POST("api/user/verify")
    fun verifyDevice(
        @Field("instanceId") instanceId: String,
        @Field("verificationKey") verificationKey: String
    ): Call<VerifyDeviceResponse>

    /**
     * Every argument becomes a form field, and amount and the flag are sent as text, so 500 and
     * true go out as "500" and "true". The Kotlin parameter isSendMessage is sent under the field
     * name SendMsg.
     */
    @FormUrlEncoded
    @POST("api/account/collect")
    fun pigmyCollect(
        @Field("branch") branch: String,
        @Field("entityId") entityId: String,
        @Field("entity") entity: String,
        @Field("amount") amount: Int,
        @Field("empId") empId: String,
        @Field("transactionId") transactionId: String,
        @Field("SendMsg") isSendMessage: Boolean,
        @Field("optionalKey") optionalKey: String,
        @Field("createdDate") createdDate: String,
        @Field("mobile") mobile: String,
        @Field("type") type: String,
        @Field("mode") mode: String,
    ): Call<PigmyCollectResponse>

    /**
     * Because this suspend function returns Response, an HTTP error status does not throw. Callers
     * must check isSuccessful, while network failures still surface as exceptions.
     */
    @FormUrlEncoded
    @POST("api/customer/add")
    suspend fun addCustomer(
        @Field("name") name: String,
        @Field("entityType") entityType: String,
        @Field("mobile") mobile: String,
        @Field("empId") empId: String,
        @Field("branch") branch: String,
    ): Response<AddCustomer>

    @FormUrlEncoded
    @POST("api/customer/confirm")
    suspend fun confirmCustomer(
        @Field("mobile") mobile: String,
        @Field("entityType") entityType: String,
        @Field("empId") empId: String,
    ): Response<ConfirmCustomer>

    /**
     * The arguments are appended as a query string, as in api/chit/index?branch=B&empId=E.
     */
    @GET("api/chit/index")
    fun getChitGroups(
        @Query("branch") branch: String,
        @Query("empId") empId: String
    ): Call<ChitGroupsResponse>

    @GET("api/chit/dues")
    fun getChitGroupsDues(
        @Query("branch") branch: String,
        @Query("empId") empId: String,
        @Query("grpId") grpId: String
    ): Call<ChitGroupDues>

    @GET("api/account/collection")
    fun getTransaction(
        @Query("branch") branch: String,
        @Query("empId") empId: String,
        @Query("entity") entity: String,
        @Query("date") date: String,
        @Query("entityId") entityId: String
    ): Call<TransactionResponse>

    /**
     * The id and agentId travel as query parameters, and this DELETE carries no body.
     */
    @DELETE("api/pigmy/delete")
    fun deleteTransaction(
        @Query("id") id: String,
        @Query("agentId") agentId: String
    ): Call<TransactionDeleteResponse>

    @GET("api/user/stats")
    fun fetchStats(@Query("agentId") agentId: String): Call<StatsResponse>

    /**
     * Although this is a POST, refId and status go in the query string and the body is empty.
     */
    @POST("api/user/referred")
    fun referAndEarn(
        @Query("refId") refId: String,
        @Query("status") status: String
    ): Call<ReferResponse>

    @GET("api/account/index")
    fun customerSearch(
        @Query("branch") branch: String,
        @Query("empId") empId: String,
        @Query("entity") entity: String,
    ): Call<AllCustomerItem>

    /**
     * The argument replaces the path: an absolute URL bypasses BASE_URL, and a relative one is
     * resolved against it.
     */
    @GET
    fun checkVersion(@Url url: String): Call<CheckUpdateResponse>

}
