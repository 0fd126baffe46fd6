/*
 * Publishes the captured email on the view model's emailSubject for any boolean result it
 * receives.
 */
package app.framework.common.ui.settings.email.bindemail

internal class BindEmailViewModelSetEmailPassDisposableClosure(
    private val viewModel: BindEmailViewModel,
    private val email: String
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        viewModel.emailSubject.onNext(email)
    }
}
