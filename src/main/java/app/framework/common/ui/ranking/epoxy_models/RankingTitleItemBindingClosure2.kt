/*
 * Builds the lazy binding for RankingTitleItem. It inflates `item_ranking_title` with the item as
 * parent without attaching it, adds the view as a child, then binds it.
 */
package app.framework.common.ui.ranking.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import com.cozyread.app.R
import app.ui.binding.RankingItemTitleBinding

internal class RankingTitleItemBindingClosure2(private val context: Context, private val item: RankingTitleItem) : Function0<RankingItemTitleBinding> {
    override fun invoke(): RankingItemTitleBinding {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_ranking_title, item, false)
        item.addView(view)
        return RankingItemTitleBinding.bind(view)
    }
}
