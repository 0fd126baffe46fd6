/*
 * A ranking title row holding a TopRanking and a click callback. Its binding is built lazily by
 * RankingTitleItemBindingClosure2.
 */
package app.framework.common.ui.ranking.epoxy_models

import android.content.Context
import android.widget.FrameLayout
import app.ui.binding.RankingItemTitleBinding
import app.model.TopRanking

class RankingTitleItem @JvmOverloads constructor(
        context: Context
) : FrameLayout(context) {
    lateinit var topRanking: TopRanking

    var listener: ((TopRanking) -> Unit)? = null

    private val binding: RankingItemTitleBinding by lazy(RankingTitleItemBindingClosure2(context, this))
}
