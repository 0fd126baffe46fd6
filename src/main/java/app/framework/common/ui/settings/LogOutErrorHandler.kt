/*
 * Ignores the error and pushes a new Object onto refreshSubject.
 */
package app.framework.common.ui.settings

class LogOutErrorHandler(private val viewModel: SettingViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.refreshSubject.onNext(Object())
    }
}
