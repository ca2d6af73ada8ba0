/*
 * Carries only an error code and message, with no response payload.
 */
package com.dalbenia.pigmy.models

data class TransactionDeleteResponse(
    val error: Int,
    val message: String
)
