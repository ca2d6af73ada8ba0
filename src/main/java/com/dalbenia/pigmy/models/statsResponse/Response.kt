/*
 * Groups the exportable, lastDay, lastMonth, thisMonth and today sections, any of which may be
 * null.
 */
package com.dalbenia.pigmy.models.statsResponse

data class Response(
    val exportable: Exportable?,
    val lastDay: LastDay?,
    val lastMonth: LastMonth?,
    val thisMonth: ThisMonth?,
    val today: Today?
)
