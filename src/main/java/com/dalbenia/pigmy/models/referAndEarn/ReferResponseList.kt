/*
 * Holds one referral record as nullable fields; several are typed Any?, so a caller must check the
 * runtime type before using them.
 */
package com.dalbenia.pigmy.models.referAndEarn

data class ReferResponseList(
    val createdDate: String?,
    val email: Any?,
    val fullName: String?,
    val id: Any?,
    val mobile: Any?,
    val modifiedDate: Any?,
    val password: Any?,
    val referralId: Any?,
    val referredBy: String?,
    val status: String?
)
