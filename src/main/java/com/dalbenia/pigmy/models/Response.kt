/*
 * Holds current and next version strings plus document and download links, all nullable.
 */
package com.dalbenia.pigmy.models

data class Response(
    val curVersion: String?,
    val documentLink: String?,
    val downloadLink: String?,
    val nextVersion: String?
)
