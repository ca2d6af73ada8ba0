package com.dalbenia.pigmy.utils

/**
 * Formats a byte as two hex digits for debug output, e.g. 0x96 gives "96".
 */
object UnicodeFormatter {
    @JvmStatic
    fun byteToHex(b: Byte): String = String.format("%02x", b.toInt() and 0xff)
}
