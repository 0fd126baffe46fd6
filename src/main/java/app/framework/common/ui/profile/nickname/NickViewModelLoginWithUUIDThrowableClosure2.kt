/*
 * On any error, drops it and emits a retry signal on retrySubject.
 */
package app.framework.common.ui.profile.nickname

class NickViewModelLoginWithUUIDThrowableClosure2(private val viewModel: NickViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        viewModel.retrySubject.onNext(Any())
    }
}
