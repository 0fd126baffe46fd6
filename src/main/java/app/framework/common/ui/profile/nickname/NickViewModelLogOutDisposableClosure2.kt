/*
 * Ignores the error it receives and asks the view model to refresh through refreshSubject.
 */
package app.framework.common.ui.profile.nickname

class NickViewModelLogOutDisposableClosure2(private val viewModel: NickViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        viewModel.refreshSubject.onNext(Any())
    }
}
