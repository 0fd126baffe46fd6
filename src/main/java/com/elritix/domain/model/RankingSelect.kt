/*
 * Serializable value for one ranking option: its ids, title, an icon URL pair and a type string.
 */
package com.elritix.domain.model

import java.io.Serializable

data class RankingSelect(
    val dataType: Int,
    val rankId: Int,
    val rankTitle: String,
    val iconUrl: String,
    val iconUrlActive: String,
    val rankType: String
) : Serializable
