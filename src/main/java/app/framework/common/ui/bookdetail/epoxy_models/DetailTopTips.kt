/*
 * An Epoxy model that fills a text view with a content tip made of a title and an origin-dependent
 * part. The title part is coloured, and if the report word appears, a TipsLinkSpan built with this
 * model covers it. A touch listener built on TextViewHelper is installed on every bind.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.TextPairBinding
import com.cozyread.app.R
import app.ui.TextViewHelper
import listener.TextViewTouchListener

/**
 * origin is fixed at construction, so one instance always shows the same second part.
 */
@SuppressLint("NonConstantResourceId")
abstract class DetailTopTips(private val origin: Boolean) : ViewBindingEpoxyModelWithHolder<TextPairBinding>() {
    @JvmField
    var listenerReport: (() -> Unit)? = null

    override fun TextPairBinding.bind() {
        primary.apply {
            val contentTitlePart1 =
                context.resources.getString(R.string.book_detail_content_tip_title)
            val contentTitlePart2 = if (origin) {
                context.resources.getString(R.string.book_detail_content_tip_origin)
            } else {
                context.resources.getString(R.string.book_detail_content_tip_not_origin)
            }
            val totalTips = contentTitlePart1 + contentTitlePart2
            val style = SpannableString(totalTips)
            // Only the range from 0 up to the title length is coloured, so the origin part keeps
            // the view's own colour.
            style.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_333333)),
                0,
                contentTitlePart1.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            val reportText = context.resources.getString(R.string.detail_report_small)
            // indexOf returns the first match anywhere in the joined text, and -1 when the current
            // strings lack the word, in which case no link span is added.
            val reportIndex = totalTips.indexOf(reportText)
            if (reportIndex != -1) {
                val nColor = Color.parseColor("#A3A1A6")
                val pColor = Color.parseColor("#FFA9BEE2")
                // The link runs from the report word to the end of the text, so anything after
                // that word is also part of the link.
                style.setSpan(
                    TipsLinkSpan(this@DetailTopTips, nColor, pColor),
                    reportIndex,
                    totalTips.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            text = style

            // A new helper and touch listener are made on each bind and replace the previous
            // listener on the view.
            val newHelper = TextViewHelper(this)
            setOnTouchListener(TextViewTouchListener(newHelper))
        }
    }

}
