/*
 * Error handler that prints the stack trace and does nothing else.
 */
package app.framework.common.ui.reader_group.payment

internal object ReaderPaymentDialogViewModelRequestActOperationSubscribeClosure2 : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
