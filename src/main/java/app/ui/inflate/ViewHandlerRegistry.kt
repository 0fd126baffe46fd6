/*
 * Walks a view tree depth first and gives each non-group view to the handler registered under its
 * class's simple name; groups are only descended into, unless the root itself is a plain view,
 * which is handled directly.
 */
package app.ui.inflate

import android.content.Context
import android.view.View
import android.view.ViewGroup

class ViewHandlerRegistry {

    val handlers = LinkedHashMap<String, ViewHandler>()

    fun applyToViews(context: Context?, rootView: View) {
        if (rootView is ViewGroup) {
            val childCount = rootView.childCount
            if (childCount > 0) {
                for (i in 0 until childCount) {
                    val child = rootView.getChildAt(i)
                    if (child is ViewGroup) {
                        applyToViews(context, child)
                    } else {
                        // Lookup is by exact simple name, so a TextView subclass finds no TextView
                        // handler.
                        val key = child.javaClass.simpleName
                        handlers[key]?.apply(context, child)
                    }
                }
            }
        } else {
            val key = rootView.javaClass.simpleName
            handlers[key]?.apply(context, rootView)
        }
    }
}
