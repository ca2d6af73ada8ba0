/*
 * Carries the customer-confirmation reply; its error arrives as a String, and its payload is
 * ConfirmCustomerData.
 */
package com.dalbenia.pigmy.models.addCustomer

import com.google.gson.annotations.SerializedName

data class ConfirmCustomer (
    @SerializedName("error"     ) val error     : String?,
    @SerializedName("message"   ) val message   : String?,
    @SerializedName("response"  ) val response  : ConfirmCustomerData?
)
