/*
 * Accepts a numbered shelf-item chunk only when its number is at most 100.
 */
package com.elritix.data

import com.elritix.data.network.request.ShelfItem as LocalShelfItem

object MigrationChunkFilter :
    (Pair<Int, List<LocalShelfItem>>) -> Boolean {
    override fun invoke(
        it: Pair<
            Int,
            List<LocalShelfItem>>
    ) = it.first <= 100
}
