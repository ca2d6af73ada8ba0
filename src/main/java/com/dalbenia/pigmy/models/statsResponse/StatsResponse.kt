/*
 * Holds an error code, a message and a nullable Response that carries the stats sections.
 */
package com.dalbenia.pigmy.models.statsResponse

data class StatsResponse(
    val error: Int?,
    val message: String?,
    val response: Response?
)
