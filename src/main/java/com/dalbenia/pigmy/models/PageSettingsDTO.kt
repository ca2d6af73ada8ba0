/*
 * Groups print layout column widths and QR code size; only totalLength has a default, 30.
 */
package com.dalbenia.pigmy.models

data class PageSettingsDTO (
    val totalLength: Int = 30 ,
    val itemCol1: Int,
    val itemCol2: Int,
    val itemCol3: Int,
    val leftCol: Int,
    val rightCol: Int,
    var qrCodeSize: Int,
)
