/*
 * Holds the LastDay collection, date and transactions values as nullable strings.
 */
package com.dalbenia.pigmy.models.statsResponse

data class LastDay(
    val collection: String?,
    val date: String?,
    val transactions: String?
)
