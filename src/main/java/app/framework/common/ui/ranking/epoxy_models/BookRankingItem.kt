/*
 * A book row that holds a RankBook, its TopRanking and two callbacks. Its binding inflates the row
 * layout into this frame the first time the binding is read.
 */
package app.framework.common.ui.ranking.epoxy_models

import android.content.Context
import android.widget.FrameLayout
import app.ui.binding.RankingBookItemBinding2
import app.model.RankBook
import app.model.TopRanking

class BookRankingItem @JvmOverloads constructor(
        context: Context
) : FrameLayout(context) {
    lateinit var book: RankBook

    lateinit var topRanking: TopRanking

    var listener: ((RankBook, TopRanking) -> Unit)? = null

    var visibleChangeListener: ((Boolean, RankBook, TopRanking) -> Unit)? = null

    private val binding: RankingBookItemBinding2 by lazy(BookRankingItemBindingClosure2(context, this))
}
