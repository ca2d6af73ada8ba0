/*
 * Holds one customer account, with Gson mapping JSON keys onto properties, such as id onto
 * customerAccountNumber.
 */
package com.dalbenia.pigmy.models.model

import com.google.gson.annotations.SerializedName

data class Response (
    @SerializedName("id")
    val customerAccountNumber:String,
    @SerializedName("text")
    val text:String,
    @SerializedName("currentBal")
    val currentBal: String,
    @SerializedName("customerMobile")
    val customerMobile: String,
    @SerializedName("accountOpeningDate")
    val accountOpeningDate: String,
    @SerializedName("branch")
    val branch: String,
    @SerializedName("empId")
    val empId: String,
    @SerializedName("entity")
    val entity: String,
){
    /**
     * Returns text alone, so any string conversion of a Response, such as a string template, shows
     * just that label.
     */
    override fun toString(): String {
        return text
    }
}
