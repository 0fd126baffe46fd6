/*
 * A frame view for one ranked book that lazily inflates its row layout into itself, so rows are
 * only built when the binding is first used.
 */
package app.framework.common.ui.ranking.more

import android.content.Context
import android.widget.FrameLayout
import app.model.RankBook as RankingBook

class BookRankingMoreItem protected constructor(context: Context) : FrameLayout(context) {
    var listener: (()->Unit)? = null
    var visibleChangeListener: ((visible: Boolean)->Unit)? = null
    lateinit var book: RankingBook
    private val binding by lazy(BookRankingMoreItemBindingClosure2(context, this))

}
