/*
 * Data classes that mirror the agent statistics response: an error code, a message and a payload.
 * The payload holds daily and monthly figures plus an exportable table of one row per date with
 * its totals. Every count and amount is held as a String.
 */
package com.dalbenia.pigmy.models

import java.util.ArrayList

data class AgentStatsResponse(
    val error: Int,
    val message: String,
    val response: Response
) {
    data class Response(
        val daily: Daily,
        val monthly: Monthly,
        val exportable: Exportable
    )

    data class Daily(
        val collection: String,
        val todayDate: String,
        val transactions: String
    )

    /**
     * count carries the totals that go with the rows in data.
     */
    data class Exportable(
        val data: ArrayList<ExportableData>,
        val count: TotalExportableDataCount,
    )

    data class ExportableData(
        val date: String,
        val noOfTrans: String,
        val amount: String
    )

    data class TotalExportableDataCount(
        val noOfTransTotal: String,
        val amountTotal: String,
    )

    data class Monthly(
        val collection: String,
        val monthName: String,
        val transactions: String,
        val yearNum: String
    )
}
