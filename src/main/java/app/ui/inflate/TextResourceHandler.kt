/*
 * Records at inflation the string resource behind a view's text attribute, keyed by the view's
 * hash code and id, so apply can later set that text again from a given context.
 */
package app.ui.inflate

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

class TextResourceHandler : ViewHandler {

    val resourceIds = LinkedHashMap<String, Int>()

    override fun applyAttributes(view: View, attrs: AttributeSet) {
        val count = attrs.attributeCount
        if (count > 0) {
            for (index in 0 until count) {
                val name = attrs.getAttributeName(index)
                if (name == "text") {
                    // Only a resource reference such as @string/title yields an id; literal text
                    // returns -1 and is not stored, yet the loop still stops at the first text
                    // attribute.
                    val resId = attrs.getAttributeResourceValue(index, -1)
                    if (resId != -1) {
                        resourceIds[viewKey(view)] = resId
                    }
                    break
                }
            }
        }
    }

    override fun apply(context: Context?, view: View) {
        if (view is TextView) {
            val resId = resourceIds[viewKey(view)] ?: return
            view.text = context!!.getString(resId)
        }
    }

    companion object {
        // Identifies a view instance by its hash code and id.
        @JvmStatic
        fun viewKey(view: View): String {
            return "${view.hashCode()}:${view.id}"
        }
    }
}
