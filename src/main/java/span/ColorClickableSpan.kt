package span

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * A clickable span drawn in its own colour (the link colour while idle, [pressedColor] for a
 * pressed state), underlined when [underline] is set; subclasses handle the click.
 */
abstract class ColorClickableSpan(
    private val normalColor: Int,
    val pressedColor: Int,
    private val underline: Boolean,
) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = normalColor
        ds.isUnderlineText = underline
    }
}
