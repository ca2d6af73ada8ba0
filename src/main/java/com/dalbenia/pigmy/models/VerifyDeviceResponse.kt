/*
 * Models the device-verification reply: an error code and message wrapping a nested result that
 * holds an API address, a name and a verified flag.
 */
package com.dalbenia.pigmy.models

import com.google.gson.annotations.SerializedName

data class VerifyDeviceResponse(
    @SerializedName("response") val response: VerifyDevice,
    @SerializedName("error") val error: Int,
    @SerializedName("message") val message: String
)
{
    data class VerifyDevice(
        @SerializedName("apiUri") val apiUri: String,
        @SerializedName("verified") val verified: Int,
        @SerializedName("name") val name: String
    )
}
