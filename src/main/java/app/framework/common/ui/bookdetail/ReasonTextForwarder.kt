/*
 * Passes a reason string to the dialog's onReasonSelected, read at call time; nothing happens if
 * no callback is set.
 */
package app.framework.common.ui.bookdetail

class ReasonTextForwarder(private val dialog: BookInfringementReportDialog) : (String) -> Unit {
    override fun invoke(reason: String) {
        dialog.onReasonSelected?.invoke(reason)
    }
}
