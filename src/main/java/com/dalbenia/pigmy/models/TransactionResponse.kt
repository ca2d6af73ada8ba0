/*
 * Holds an error code, a message and a list of TransactionResponseList entries under key response.
 */
package com.dalbenia.pigmy.models

import com.google.gson.annotations.SerializedName

data class TransactionResponse(
    val error: Int,
    val message: String,
    @SerializedName("response")
    val response: List<TransactionResponseList>
)
