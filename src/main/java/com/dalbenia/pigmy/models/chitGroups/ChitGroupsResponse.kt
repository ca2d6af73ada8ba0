/*
 * Wraps a chit-group list with an error code and a message; every field may be null.
 */
package com.dalbenia.pigmy.models.chitGroups

data class ChitGroupsResponse(
    val error: Int?,
    val message: String?,
    val response: List<ChitGroupsResponseData>?
)
