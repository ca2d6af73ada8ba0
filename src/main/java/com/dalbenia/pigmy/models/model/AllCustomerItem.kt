/*
 * Wraps a list of customer Response records with an error code and a message, each nullable.
 */
package com.dalbenia.pigmy.models.model

data class AllCustomerItem(
    val error: Int?,
    val message: String?,
    val response: List<Response>?
)
