/*
 * A function of a user that ignores the user and emits a fresh placeholder object on
 * uuidLoginErrorSubject.
 */
package app.framework.common.ui.profile

import app.model.User as UserInfo

private class LoginWithUuidThrowable1(private val viewModel: ProfileViewModel) :
    (UserInfo) -> Unit {
    override fun invoke(p1: UserInfo) {
        viewModel.uuidLoginErrorSubject.onNext(
            Any()
        )
    }
}
