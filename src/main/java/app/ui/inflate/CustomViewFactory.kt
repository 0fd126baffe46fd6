/*
 * Lets a LayoutInflater build only tags that have a registered handler, then gives the new view
 * and its XML attributes to that handler before returning it. Returning null for any other tag, or
 * when creation fails, leaves the inflater to create the view its usual way.
 */
package app.ui.inflate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

class CustomViewFactory(val registry: ViewHandlerRegistry) : LayoutInflater.Factory2 {

    override fun onCreateView(
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        return null
    }

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        if (registry.handlers[name] != null) {
            var view: View? =
                try {
                    // A bare tag such as Button is tried with package prefixes, with android.view
                    // used only for View itself, while a dotted tag is loaded by its full name.
                    if (-1 == name.indexOf('.')) {
                        var v: View? = null
                        if ("View" == name) {
                            v = LayoutInflater.from(context).createView(name, "android.view.", attrs)
                        }
                        if (v == null) {
                            v =
                                LayoutInflater.from(context).createView(name, "android.widget.", attrs)
                        }
                        if (v == null) {
                            v =
                                LayoutInflater.from(context).createView(name, "android.webkit.", attrs)
                        }
                        v
                    } else {
                        LayoutInflater.from(context).createView(name, null, attrs)
                    }
                } catch (ignored: Exception) {
                    // Any failure, such as a class missing from the tried package, yields null
                    // rather than breaking inflation.
                    null
                }
            if (view != null) {
                registry.handlers[name]?.applyAttributes(view, attrs)
                return view
            }
        }
        return null
    }
}
