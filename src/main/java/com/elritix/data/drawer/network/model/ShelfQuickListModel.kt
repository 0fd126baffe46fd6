/*
 * Holds a list of ShelfQuickModel items plus a total; both default when absent.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShelfQuickListModel(
    val data: List<ShelfQuickModel> = listOf(),
    val total: Int = 0
)
