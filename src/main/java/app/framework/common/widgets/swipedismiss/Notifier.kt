/*
 * Holds an optional container and creates one NotifierView lazily on the first getView call,
 * reusing it afterwards.
 */
package app.framework.common.widgets.swipedismiss

import android.content.Context
import android.view.ViewGroup

class Notifier(context: Context) {

    var container: ViewGroup? = null
    private val notifierView by lazy { NotifierView(context) }
    fun getView(): NotifierView = notifierView
}
