/*
 * Acts as a predicate over a numbered chunk of shelf items: it passes only when the pair's first
 * number is at most 100, so 100 passes and 101 is dropped.
 */
package com.elritix.data

import com.elritix.data.network.request.ShelfItem as LocalShelfItem

object BookShelfDataRepositoryPushCloudBookShelfAllWithResponseClosure :
    (Pair<Int, List<LocalShelfItem>>) -> Boolean {
    override fun invoke(
        it: Pair<
            Int,
            List<LocalShelfItem>>
    ) = it.first <= 100
}
