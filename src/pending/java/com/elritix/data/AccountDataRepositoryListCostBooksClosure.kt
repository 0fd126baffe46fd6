package com.elritix.data

import com.google.android.play.core.assetpacks.x0_2
import com.elritix.data.network.model.CostBookModel
import model.CostBook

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
                it.bookCover?.let { cover -> x0_2.D(cover) },
                it.entireSubscription,
                it.costTime,
                it.sectionId)
        }
    }
}
