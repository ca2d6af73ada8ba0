/*
 * Holds a reply with an error code, a message and an untyped response list.
 */
package com.dalbenia.pigmy.models

data class EmptyCustomerList(
    val error: Int?,
    val message: String?,
    val response: List<Any?>?
)
