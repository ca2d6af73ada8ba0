/*
 * Holds the int request code that pairs Bluetooth requests with their results.
 */
package com.dalbenia.pigmy.util

object RequestCodes {
    const val BLUETOOTH = 0x01
}
