/*
 * Describes one print command with optional parameters; the JSON key fontsize maps to fontSize.
 */
package com.dalbenia.pigmy.models

import com.google.gson.annotations.SerializedName

class PrintInfo {
    val cmd: String? = null

    var parameters: List<String>? = null

    @SerializedName("fontsize")
    var fontSize: FontSize? = null
}
