/*
 * Read-only value holder for one month's collection and transaction figures, all kept as nullable
 * strings.
 */
package com.dalbenia.pigmy.models.statsResponse

data class ThisMonth(
    val collection: String?,
    val monthName: String?,
    val transactions: String?,
    val yearNum: String?
) {
    override fun toString(): String {
        return "ThisMonth(collection=$collection, monthName=$monthName, transactions=$transactions, yearNum=$yearNum)"
    }
}
