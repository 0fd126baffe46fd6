/*
 * Function object that forwards a Boolean result to the view model's initialized subject.
 */
package app.framework.common.ui.login.email

internal class EmailLoginViewModelEmailCodeLoginDisposableClosure(
    private val viewModel: EmailLoginViewModel
) : (Boolean) -> Unit {

    override fun invoke(t: Boolean) {
        viewModel.initialized.onNext(t)
    }
}
