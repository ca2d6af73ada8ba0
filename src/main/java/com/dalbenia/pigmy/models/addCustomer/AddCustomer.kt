/*
 * Wraps the add-customer reply: an integer error code, a message and an untyped list payload, all
 * nullable.
 */
package com.dalbenia.pigmy.models.addCustomer

import com.google.gson.annotations.SerializedName

data class AddCustomer (
    @SerializedName("error"           ) val error           : Int?,
    @SerializedName("message"         ) val message         : String?,
    @SerializedName("response"        ) val response        : List<Any>?
)
