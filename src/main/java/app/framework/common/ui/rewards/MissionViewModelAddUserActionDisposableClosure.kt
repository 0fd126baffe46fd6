/*
 * Pushes each received user into the view model's shareSubject, which passes it on to whatever
 * observes that subject.
 */
package app.framework.common.ui.rewards

import app.model.User as UserInfo

internal class MissionViewModelAddUserActionDisposableClosure(private val viewModel: MissionViewModel) :
    (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        viewModel.shareSubject.onNext(userInfo)
    }
}
