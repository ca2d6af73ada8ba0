/*
 * Holds the LastMonth collection, transactions, monthName and yearNum values as nullable strings.
 */
package com.dalbenia.pigmy.models.statsResponse

data class LastMonth(
    val collection: String?,
    val monthName: String?,
    val transactions: String?,
    val yearNum: String?
)
