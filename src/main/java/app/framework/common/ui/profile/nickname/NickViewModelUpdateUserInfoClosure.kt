/*
 * Starts a user info fetch, discards the value and swallows any error; the returned Disposable can
 * cancel the fetch.
 */
package app.framework.common.ui.profile.nickname

import io.reactivex.disposables.Disposable

class NickViewModelUpdateUserInfoClosure(private val viewModel: NickViewModel) : () -> Disposable {
    override fun invoke(): Disposable {
        return viewModel.userRepository.getUserInfo()
            .ignoreElement()
            .onErrorComplete()
            .subscribe()
    }
}
