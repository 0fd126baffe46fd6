/*
 * Handles dialog clicks, with the branch chosen by kind. Kind 0 treats the target as a
 * BatchSubscribeFragment and shows a highlight overlay over its dialog window. Any other kind
 * treats the target as a ReaderMoreDialog and dismisses it. Both branches report the click to
 * Sensors Data at the end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.framework.common.ui.reader

import android.view.View
import android.view.ViewGroup
import app.framework.common.BaseBindingDialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.highlight.HighlightImpl

class DialogClickListener(private val target: BaseBindingDialogFragment<*>, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // This cast throws ClassCastException if kind 0 is paired with a different dialog
                // type.
                target as BatchSubscribeFragment
                val decorView = target.dialog?.window?.decorView
                // Casting a null decor view to ViewGroup throws, so this branch needs the dialog
                // and its window to exist.
                val highlight = HighlightImpl(decorView as ViewGroup)
                val block = BatchSubscribeFragmentShowDedicatedTipsClosure
                // Highlight parameters are added only while the highlight has not been released.
                if (!highlight.released) {
                    highlight.highlightParameters.add(listOf(block()))
                }
                val maskContainer = highlight.maskContainer
                maskContainer.enableHighlight = false
                highlight.setInterceptBackPressed(true)
                highlight.show()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                target as ReaderMoreDialog
                target.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

    }
}
