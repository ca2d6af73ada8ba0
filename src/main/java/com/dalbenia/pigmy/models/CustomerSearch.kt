/*
 * Holds one customer search result parsed from JSON by Gson. Each field is bound to the JSON key
 * named in its annotation.
 */
package com.dalbenia.pigmy.models

import com.google.gson.annotations.SerializedName

data class CustomerSearch(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("customerAccountNumber")
    val customerAccountNumber: String,
    @SerializedName("pigmyAccountNumber")
    val pigmyAccountNumber: String,
    @SerializedName("currentBal")
    val currentBal: String,
    @SerializedName("customerMobile")
    val customerMobile: String,
    @SerializedName("accountOpeningDate")
    val accountOpeningDate: String
) {
    /**
     * Returns only text, so anything that renders this object through toString shows that label
     * and none of the other fields.
     */
    override fun toString(): String {
        return text

    }
}
