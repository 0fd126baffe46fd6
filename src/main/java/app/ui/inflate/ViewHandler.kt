/*
 * Handlers record attributes during inflation and apply them later to a live view.
 */
package app.ui.inflate

import android.content.Context
import android.util.AttributeSet
import android.view.View

interface ViewHandler {
    fun applyAttributes(view: View, attrs: AttributeSet)
    fun apply(context: Context?, view: View)
}
