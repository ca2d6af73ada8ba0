/*
 * Pairs two nullable Int totals, amountTotal and noOfTransTotal.
 */
package com.dalbenia.pigmy.models.statsResponse

data class Count(
    val amountTotal: Int?,
    val noOfTransTotal: Int?
)
