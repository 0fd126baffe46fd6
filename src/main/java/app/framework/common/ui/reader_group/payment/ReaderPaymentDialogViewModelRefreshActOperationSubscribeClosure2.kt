/*
 * Error handler that only prints the throwable's stack trace.
 */
package app.framework.common.ui.reader_group.payment

internal object ReaderPaymentDialogViewModelRefreshActOperationSubscribeClosure2 : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
