/*
 * Models a Gson-parsed reply holding an error code, message, optionalKey and a nested record id.
 */
package com.dalbenia.pigmy.models

import com.google.gson.annotations.SerializedName

data class PigmyCollectResponse(
    val error: Int,
    val message: String,
    val optionalKey: String,
    @SerializedName("response")
    val response: CollectResponse
){
    data class CollectResponse(
        val recordId: Int,
    )
}
