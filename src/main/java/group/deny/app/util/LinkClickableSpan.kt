/*
 * Clickable span for a link token. A tap passes the token's value to whatever listener the parser
 * holds at that moment, or does nothing if none is set.
 */
package group.deny.app.util

import android.view.View

import span.ColorClickableSpan

class LinkClickableSpan(
    private val parser: SpannableTextParser,
    private val token: SpannableTextParser.Token,
    marginStartPx: Int = 0,
    backgroundColor: Int,
    cornerColor: Int,
) : ColorClickableSpan(backgroundColor,
    cornerColor,
    true
) {
    override fun onClick(widget: View) {
        val listener = parser.listener
        listener?.onLinkClick(token.value)
    }
}
