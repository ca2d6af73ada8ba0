/*
 * Has the same shape as AddCustomer, reading error as an Int, whereas ConfirmCustomer reads error
 * as a String.
 */
package com.dalbenia.pigmy.models.addCustomer

import com.google.gson.annotations.SerializedName

data class ErrorConfirmCustomer (
    @SerializedName("error"           ) val error           : Int?,
    @SerializedName("message"         ) val message         : String?,
    @SerializedName("response"        ) val response        : List<Any>?
)
