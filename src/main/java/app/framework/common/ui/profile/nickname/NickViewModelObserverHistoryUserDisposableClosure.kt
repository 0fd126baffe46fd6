/*
 * Forwards a received user list unchanged to the view model's userListSubject for its subscribers.
 */
package app.framework.common.ui.profile.nickname

import app.model.User as UserInfo

class NickViewModelObserverHistoryUserDisposableClosure(private val viewModel: NickViewModel) : (List<UserInfo>) -> Unit {
    override fun invoke(it: List<UserInfo>) {
        viewModel.userListSubject.onNext(it)
    }
}
