/*
 * Builds the lazy binding for BookRankingItem. It inflates `item_ranking_book` with the item as
 * parent without attaching it, adds the view as a child, then binds it.
 */
package app.framework.common.ui.ranking.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import com.cozyread.app.R
import app.ui.binding.RankingBookItemBinding2

internal class BookRankingItemBindingClosure2(private val context: Context, private val item: BookRankingItem) : Function0<RankingBookItemBinding2> {
    override fun invoke(): RankingBookItemBinding2 {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_ranking_book, item, false)
        item.addView(view)
        return RankingBookItemBinding2.bind(view)
    }
}
