/*
 * Produces the binding for a BookRankingMoreItem, and the item's lazy binding delegate runs it on
 * first access.
 */
package app.framework.common.ui.ranking.more

import android.content.Context
import android.view.LayoutInflater
import app.ui.binding.RankingItemBinding
import com.cozyread.app.R

// Inflates the item layout into the given item and binds it.
internal class BookRankingMoreItemBindingClosure2(
        private val context: Context,
        private val item: BookRankingMoreItem
) : () -> RankingItemBinding {
    override fun invoke(): RankingItemBinding {
        // The layout is inflated without attaching, then added to the item by hand, so it sits as
        // the item's only child row.
        return RankingItemBinding.bind(LayoutInflater.from(context)
        .inflate(R.layout.item_ranking_list_book, item, false)
        .also { item.addView(it) })
    }
}
