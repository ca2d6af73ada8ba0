/*
 * Nullable-string holder for a single day's collection, date and transaction figures.
 */
package com.dalbenia.pigmy.models.statsResponse

data class Today(
    val collection: String?,
    val date: String?,
    val transactions: String?
) {
    override fun toString(): String {
        return "Today(collection=$collection, date=$date, transactions=$transactions)"
    }
}
