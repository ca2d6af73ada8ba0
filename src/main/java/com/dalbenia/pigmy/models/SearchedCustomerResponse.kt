/*
 * Wraps one searched customer record together with an error code and message, as parsed by Gson.
 * Every field names its JSON key explicitly, so the Kotlin properties can be renamed without
 * changing the expected format.
 */
package com.dalbenia.pigmy.models

import com.google.gson.annotations.SerializedName

data class SearchedCustomerResponse(
    @SerializedName("response")
    val response: SearchedCustomerDTO,
    @SerializedName("error")
    val error: Int,
    @SerializedName("message")
    val message: String
) {
    /**
     * The JSON key for the name is capitalised CustomerFullName, unlike the other camelCase keys;
     * its annotation maps it to customerFullName.
     */
    data class SearchedCustomerDTO(
        @SerializedName("id")
        val id: Int,
        @SerializedName("pigmyAccountNumber")
        val pigmyAccountNumber: Int,
        @SerializedName("perAmount")
        val perAmount: Int,
        @SerializedName("currentBal")
        val currentBal: Int,
        @SerializedName("status")
        val status: Int,
        @SerializedName("accountCreationDate")
        val accountCreationDate: String,
        @SerializedName("accountNumber")
        val accountNumber: Int,
        @SerializedName("externalAccountNumber")
        val externalAccountNumber: String,
        @SerializedName("userId")
        val userId: Int,
        @SerializedName("CustomerFullName")
        val customerFullName: String
    )
}
