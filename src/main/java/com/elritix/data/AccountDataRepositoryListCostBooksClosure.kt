/*
 * Maps network cost-book records to domain CostBook objects, copying coin, book and time fields
 * unchanged.
 */
package com.elritix.data

import app.mapper.map
import com.elritix.data.network.model.CostBookModel
import app.model.CostBook

internal object AccountDataRepositoryListCostBooksClosure : (List<CostBookModel>) -> List<CostBook> {
    override fun invoke(list: List<CostBookModel>): List<CostBook> {
        return list.map {
            CostBook(
                it.coin,
                it.premium,
                it.costNum,
                it.bookId,
                it.bookName,
                it.authorName,
                it.isDiscount,
                it.bookCover?.let { cover -> cover.map() },
                it.entireSubscription,
                it.costTime,
                it.section)
        }
    }
}
