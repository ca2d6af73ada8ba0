/*
 * Bundles the Count totals with a nullable list of ExportableData rows.
 */
package com.dalbenia.pigmy.models.statsResponse

data class Exportable(
    val count: Count?,
    val data: List<ExportableData>?
)
