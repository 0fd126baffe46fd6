/*
 * Forwards each received UserInfo into the view model's userSubject for the detail screen's
 * observers.
 */
package app.framework.common.ui.bookdetail

import app.model.UserInfo

class UserConsumer(private val viewModel: BookDetailViewModel) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        viewModel.userSubject.onNext(userInfo)
    }
}
