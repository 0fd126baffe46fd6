/*
 * Passes a click to the wrapped listener, then stops the notifier's running animation and posts
 * hide to the view's message queue.
 */
package app.framework.common.widgets.swipedismiss

import android.view.View
import app.framework.common.ui.genre.more.DispatchingClickListener

class NotifierClickListener(
    private val listener: DispatchingClickListener,
    private val notifier: Notifier
) : View.OnClickListener {

    override fun onClick(view: View) {
        listener.onClick(view)
        notifier.getView().animate().cancel()
        notifier.getView().post { notifier.getView().hide() }
    }
}
