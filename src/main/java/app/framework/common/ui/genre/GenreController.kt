/*
 * Builds a two-column Epoxy grid of genre groups, where each group gets a full-width title row
 * followed by one single-column cell per genre item. While building, it fills two position maps
 * that keep a tab strip and the grid in step: topMap turns a group index into its title's adapter
 * position, and topMap2 turns any adapter position into its group index. Item clicks go to a
 * listener set from outside.
 */
package app.framework.common.ui.genre

import app.framework.common.ui.genre.epoxy_models.GenreItemModel
import app.framework.common.ui.genre.epoxy_models.GenreTitleItem_
import app.model.Genre
import app.model.NewGenreList
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.TypedEpoxyController

class GenreController : TypedEpoxyController<NewGenreList>() {
    public override fun buildModels(data: NewGenreList) {
        // Tracks the adapter position of the model being added. For example, groups of 3 and 2
        // items put titles at 0 and 4 and items at 1–3 and 5–6, so topMap is {0:0, 1:4}.
        var index = 0
        data.list.forEachIndexed { topIndex, newGenreGroup ->
            topMap[topIndex] = index
            topMap2[index] = topIndex
            GenreTitleItem_()
                .id("genreTitleItem ${newGenreGroup.title}")
                .group(newGenreGroup)
                .spanSizeOverride(defaultSpanSize)
                .addTo(this)
            newGenreGroup.item.forEachIndexed { itemIndex, newGenreItem ->
                index++
                topMap2[index] = topIndex
                GenreItemModel()
                    .setStringId("genreItem ${newGenreGroup.title} ${newGenreGroup.item.size} ${newGenreItem.groupId}")
                    .setGenre(newGenreItem)
                    .setPosition(itemIndex)
                    .setListener {
                        bookItemClickedListener?.invoke(it)
                    }
                    .setSpanSizeOverride(spanSize2)
                    .addTo(this)
            }
            // Steps past the group's last item so that the next title takes the following
            // position.
            index++
        }
    }

    private var bookItemClickedListener: ((Genre) -> Unit)? = null

    fun setOnGenreItemClickedListener(bookItemClickedListener: ((Genre) -> Unit)?) {
        this.bookItemClickedListener = bookItemClickedListener
    }

    /**
     * A span of 2 in the fragment's 2-column grid makes titles full width, while spanSize2 gives
     * each item one column.
     */
    private val defaultSpanSize =
        EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 2 }

    val topMap: MutableMap<Int, Int> = mutableMapOf()
    val topMap2: MutableMap<Int, Int> = mutableMapOf()

    private val spanSize2 =
        EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 1 }

    companion object {
        const val TAG = "DiscountController"
    }
}
