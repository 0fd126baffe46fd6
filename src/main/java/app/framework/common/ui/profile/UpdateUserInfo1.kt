/*
 * Fetches user info only for its side effects, dropping both the value and any error, and returns
 * the subscription so the caller can dispose it.
 */
package app.framework.common.ui.profile

import io.reactivex.disposables.Disposable

private class UpdateUserInfo1(context: ProfileViewModel) : () -> Disposable {
    private val viewModel = context
    override fun invoke(): Disposable {
        return viewModel.userRepository.getUserInfo()
            .ignoreElement()
            .onErrorComplete()
            .subscribe()
    }
}
