package span

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * A clickable stretch of text drawn in [linkColor] and underlined when [underline] is set. The
 * framework draws an underline in the text colour, so [underLineColor] is kept for the callers
 * only.
 */
abstract class ClickableTextSpan(
    private val linkColor: Int,
    private val underLineColor: Int,
    private val underline: Boolean,
) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = linkColor
        ds.isUnderlineText = underline
    }
}
