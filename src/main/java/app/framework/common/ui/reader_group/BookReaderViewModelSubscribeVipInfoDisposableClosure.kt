/*
 * Passes each received VIP owner info straight to the view model's bookInfoStateSubject.
 */
package app.framework.common.ui.reader_group

import app.model.UserVipOwner

internal class BookReaderViewModelSubscribeVipInfoDisposableClosure(private val model: BookReaderViewModel) : Function1<UserVipOwner, Unit> {
    override fun invoke(vipOwner: UserVipOwner) {
        model.bookInfoStateSubject.onNext(vipOwner)
    }
}
