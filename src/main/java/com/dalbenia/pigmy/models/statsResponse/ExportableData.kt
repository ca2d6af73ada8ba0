/*
 * Holds one row's amount, date, entity and noOfTrans as nullable strings, so numeric values must
 * be parsed before arithmetic.
 */
package com.dalbenia.pigmy.models.statsResponse

data class ExportableData(
    val amount: String?,
    val date: String?,
    val entity: String?,
    val noOfTrans: String?
)
