/*
 * Holds one dues reply: an error code, a message and a nullable list of ChitGroupDuesData rows.
 */
package com.dalbenia.pigmy.models.chitGroupDues

data class ChitGroupDues(
    val error: Int?,
    val message: String?,
    val response: List<ChitGroupDuesData>?
)
