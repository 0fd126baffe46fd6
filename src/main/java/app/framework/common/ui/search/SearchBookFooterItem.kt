/*
 * Shows a "not found" footer under search results. The bound book name is formatted into a tip,
 * followed by a link string and a second tip, and a clickable span covers only the link part.
 * Clicking the link only reports the click to Sensors analytics.
 */
package app.framework.common.ui.search

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import span.ColorClickableSpan as ClickableSpanWithColor
import app.ui.binding.SearchMoreBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.cozyread.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

abstract class SearchBookFooterItem : ViewBindingEpoxyModelWithHolder<SearchMoreBinding>() {

    @EpoxyAttribute
    lateinit var bookName: String

    /**
     * A single span instance per model, attached again to the freshly built text on every bind.
     */
    private val linkClickableSpan = LinkClickSpan(Color.parseColor("#AB52FF"))

    final override fun SearchMoreBinding.bind() {
        val context = root.context
        val title = context.getString(R.string.search_not_found_tip_1, bookName)
        val link = context.getString(R.string.search_not_found_link)
        val count = context.getString(R.string.search_not_found_tip_2)
        val text = SpannableStringBuilder(title).append(link).append(count)
        // The span runs from the end of the title to the end of the link. With a 12-character
        // title and a 4-character link it covers indices 12 to 16, exclusive at both ends.
        text.setSpan(
            linkClickableSpan,
            title.length,
            title.length + link.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvSearchMore.text = text
    }

    class LinkClickSpan(color: Int) : ClickableSpanWithColor(Color.BLACK, color, false) {

        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }
}
