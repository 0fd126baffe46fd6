/*
 * Builds the epoxy list for the fans screen. Rewards ranked below 4 share one top model, and every
 * other reward gets its own row in list order; a null list adds nothing.
 */
package app.framework.common.ui.bookdetail.topfans

import com.airbnb.epoxy.TypedEpoxyController
import app.model.BookReward

class TopFansController : TypedEpoxyController<List<BookReward>>() {

    override fun buildModels(bookRewards: List<BookReward>?) {

        val topList = ArrayList<BookReward>()
        val normalItemList = ArrayList<BookReward>()

        bookRewards?.forEach {
            if (it.ranking < 4) {
                topList.add(it)
            } else {
                normalItemList.add(it)
            }
        }

        if (topList.size > 0) {
            // The id includes the size of the group, for example "topFansItem 3" for three top
            // fans.
            val topItem = TopFansTopItemModel_()
                .id("topFansItem ${topList.size}")
                .topList(topList)
            add(topItem)
        }

        if (normalItemList.size > 0) {
            // Combining userId with the index keeps the ids distinct even if a user appears twice.
            normalItemList.forEachIndexed { index, bookReward ->
                val topItem = TopFansItemModel_()
                    .id("topFansItem ${bookReward.userId} $index")
                    .bookReward(bookReward)
                add(topItem)
            }
        }
    }
}
