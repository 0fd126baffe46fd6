/*
 * Feeds the Discover tab strip from fragment.featureAdapter.channels. The tab count is that list's
 * size and tab i is titled channels[i].name, so tabs stay index-aligned with the list. Each title
 * view gets a TabClickListener carrying its index, which moves the fragment's pager, and the strip
 * draws one accent-colored line indicator of fixed width.
 */
package app.framework.common.ui.discover

import android.content.Context
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import app.framework.common.widgets.TextSizeTransitionPageTitleView
import com.cozyread.app.R
import group.deny.goodbook.common.config.DimenUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.NavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import group.deny.goodbook.common.config.DimenUtils as DensityUtils

class TabAdapter(val fragment: DiscoverFragment) : NavigatorAdapter() {

    override fun getCount(): Int {
        return fragment.featureAdapter.channels.size
    }

    override fun getIndicator(context: Context): LinePagerIndicator {
        return LinePagerIndicator(context).apply {
            // MODE_EXACTLY makes the indicator use lineWidth, 32 dp, instead of following each
            // title's width.
            mode = LinePagerIndicator.MODE_EXACTLY
            lineHeight = DensityUtils.dpToPx(8f)
            lineWidth = DensityUtils.dpToPx(32f)
            roundRadius = DensityUtils.dpToPx(2f)
            yOffset = DensityUtils.dpToPx(-4f)
            startInterpolator = AccelerateInterpolator()
            endInterpolator = DecelerateInterpolator(4f)
            setColors(ContextCompat.getColor(context, R.color.colorAccent))
        }
    }

    override fun getTitleView(context: Context, index: Int): TextSizeTransitionPageTitleView {
        return TextSizeTransitionPageTitleView(context).apply {
            text = fragment.featureAdapter.channels[index].name
            normalColor = "#FF434343".toColorInt()
            selectedColor = "#FF333333".toColorInt()
            normalTextSize = 16f
            selectedTextSize = 18f
            // Starts at the unselected size of 16 so the view matches normalTextSize before any
            // selection transition moves it toward 18.
            textSize = 16f
            paint.isFakeBoldText = true
            setPadding(DimenUtils.dpToPx(12), 0, DimenUtils.dpToPx(12), 0)
            setOnClickListener(TabClickListener(fragment, index))
        }
    }

}
