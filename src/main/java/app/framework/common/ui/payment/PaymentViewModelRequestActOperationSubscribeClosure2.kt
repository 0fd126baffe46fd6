/*
 * Error handler that only prints the failure's stack trace and emits nothing.
 */
package app.framework.common.ui.payment

internal object PaymentViewModelRequestActOperationSubscribeClosure2 : (Throwable) -> Unit {
    override fun invoke(p0: Throwable) {
        p0.printStackTrace()
    }
}
