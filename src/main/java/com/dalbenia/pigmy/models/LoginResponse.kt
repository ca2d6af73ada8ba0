/*
 * Holds the JSON body of a login call as Gson maps it: an error code and message, plus an optional
 * response with the logged-in user's identity, branch, role, licence fields and four entity kinds.
 * All four entity kinds share the same three optional text fields.
 */
package com.dalbenia.pigmy.models

import com.google.gson.annotations.SerializedName

// API Response
data class LoginResponse(
    @SerializedName("response") val response: LoginResponseData?,
    @SerializedName("error") val error: Int,
    @SerializedName("message") val message: String
) {
    /**
     * Read only when response is non-null; licenceExpiry is the only numeric field and offline the
     * only flag, while every other field arrives as a string.
     */
    data class LoginResponseData(
        @SerializedName("loggedUserId") val loggedUserId: String,
        @SerializedName("loggedBranchId") val loggedBranchId: String,
        @SerializedName("loggedBranchName") val loggedBranchName: String,

        @SerializedName("loggedEmpId") val loggedEmpId: String,
        @SerializedName("loggedUserFullName") val loggedUserFullName: String,
        @SerializedName("loggedUserMobile") val loggedUserMobile: String,
        @SerializedName("loggedUserRole") val loggedUserRole: String,

        @SerializedName("loggedEmployeeType") val loggedEmployeeType: String,
        @SerializedName("loggedUserType") val loggedUserType: String,
        @SerializedName("licenceStatus") val licenceStatus: String,
        @SerializedName("licenceValidity") val licenceValidity: String,
        @SerializedName("licenceExpiry") val licenceExpiry: Int,
        @SerializedName("referId") val referId: String,
        @SerializedName("entities") val entities: Entities,
        @SerializedName("offline") val offline: Boolean
    )

    /**
     * All four entity slots are nullable, so callers must check which kinds the response supplied.
     */
    data class Entities(
        @SerializedName("rd") val rd: RD?,
        @SerializedName("pigmy") val pigmy: Pigmy?,
        @SerializedName("chit") val chit: Chit?,
        @SerializedName("saving") val saving: Saving?
    )

    /**
     * The JSON key char binds to charValue through SerializedName, while short and title bind by
     * their own property names.
     */
    data class Saving(
        @SerializedName("char") val charValue: String?,
        val short: String?,
        val title: String?
    )

    data class RD(
        @SerializedName("char") val charValue: String?,
        val short: String?,
        val title: String?
    )

    data class Pigmy(
        @SerializedName("char") val charValue: String?,
        val short: String?,
        val title: String?
    )

    data class Chit(
        @SerializedName("char") val charValue: String?,
        val short: String?,
        val title: String?
    )
}
