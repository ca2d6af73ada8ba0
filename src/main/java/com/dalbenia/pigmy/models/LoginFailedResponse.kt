/*
 * Holds a failed login reply with an error code, error strings, a message and a response list.
 */
package com.dalbenia.pigmy.models

data class LoginFailedResponse(
    val error: Int?,
    val errors: List<String?>?,
    val message: String?,
    val response: List<Any?>?
)
