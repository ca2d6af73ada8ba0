/*
 * Holds the confirmed customer's id and name, plus the JSON field nextAccountNum exposed here as
 * accountNum.
 */
package com.dalbenia.pigmy.models.addCustomer

import com.google.gson.annotations.SerializedName

data class ConfirmCustomerData (
    @SerializedName("nextAccountNum") val accountNum     : String?,
    @SerializedName("id")             val id             : String?,
    @SerializedName("name")           val name           : String?
)
