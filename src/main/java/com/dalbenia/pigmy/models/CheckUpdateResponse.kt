/*
 * Update-check response whose fields are all nullable, so callers must handle absent values.
 */
package com.dalbenia.pigmy.models

data class CheckUpdateResponse(
    val error: Int?,
    val message: String?,
    val response: Response?
)
