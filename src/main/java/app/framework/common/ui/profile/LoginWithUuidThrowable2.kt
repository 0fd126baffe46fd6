/*
 * Discards the throwable and emits a placeholder object on uuidLoginErrorSubject instead.
 */
package app.framework.common.ui.profile

private class LoginWithUuidThrowable2(private val viewModel: ProfileViewModel) :
    (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        viewModel.uuidLoginErrorSubject.onNext(
            Any()
        )
    }
}
