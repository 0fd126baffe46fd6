/*
 * Runs one of four click actions chosen by kind, using target and extra as the objects that action
 * needs. Kind 0 reports an infringement option's url, 1 moves a language list selection, 2 puts a
 * payment page into loading and reloads it, and any other value runs a snackbar action and then
 * dismisses the snackbar. Each branch casts target and extra to its own types, so a mismatched
 * pair throws ClassCastException on click.
 */
package app.framework.common.ui.bookdetail

import android.view.View
import app.framework.common.ui.language.dialog.LanguageSelectDialog
import app.ui.binding.PaymentBinding
import com.google.android.material.snackbar.Snackbar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.model.TortBookInfo as TortOption

/**
 * Click listener carrying two bound values; [kind] selects the handler.
 */
class BoundClickListener(val kind: Int, val target: Any, val extra: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val dialog = target as BookInfringementReportDialog
                val item = extra as TortOption
                val BookInfringementReportDialog_this =
                    dialog
                // Passes the option's url; nothing happens if the dialog has no callback set.
                BookInfringementReportDialog_this.onOtherReasonSelected?.invoke(
                        item.url
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            1 -> {
                val adapter = target as LanguageSelectDialog.LanguageAdapter
                val holder = extra as LanguageSelectDialog.LanguageViewHolder
                val currentPosition = holder.bindingAdapterPosition
                when {
                    // Rows repaint only when the selection changes: with 2 selected, tapping 5
                    // sets selectedPosition to 5 and refreshes rows 5 and 2, so the old row loses
                    // its mark.
                    adapter.selectedPosition != currentPosition -> {
                        val formerSelectedPos = adapter.selectedPosition
                        adapter.selectedPosition = currentPosition
                        adapter.notifyItemChanged(currentPosition)
                        adapter.notifyItemChanged(formerSelectedPos)
                    }
                }
                // This runs even when the tapped row was already selected.
                adapter.listener.invoke(holder.bindingAdapterPosition)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            2 -> {
                val payment = target as PaymentBinding
                @Suppress("UNCHECKED_CAST")
                val onReload = extra as () -> Unit
                // The page switches to loading before the reload callback runs.
                payment.productPageState.changeState(app.framework.common.widgets.StatusLayout.State.LOADING, false)
                onReload.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            else -> {
                val snackbar = target as Snackbar
                val l = extra as View.OnClickListener
                // The wrapped listener runs first, and only then is the snackbar dismissed.
                l.onClick(view)
                snackbar.dismiss()
                return
            }
        }
    }
}
