/*
 * Accepts a UserInfo and discards it; the view model it holds is never used.
 */
package app.framework.common.ui.bookdetail

import app.model.UserInfo

class UserNoOpConsumer(private val viewModel: BookDetailViewModel) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
    }
}
