/*
 * Holds an error code, a message and a nullable list of ReferResponseList records; every field may
 * be null.
 */
package com.dalbenia.pigmy.models.referAndEarn

data class ReferResponse(
    val error: Int?,
    val message: String?,
    val response: List<ReferResponseList>?
)
