/*
 * Passes each received UserVipOwner, unchanged, into the view model's avatarSubject.
 */
package app.framework.common.ui.profile.nickname

import app.model.UserVipOwner

class NickViewModelRequestActionDisposableClosure(private val viewModel: NickViewModel) : (UserVipOwner) -> Unit {
    override fun invoke(userVipOwner: UserVipOwner) {
        viewModel.avatarSubject.onNext(userVipOwner)
    }
}
