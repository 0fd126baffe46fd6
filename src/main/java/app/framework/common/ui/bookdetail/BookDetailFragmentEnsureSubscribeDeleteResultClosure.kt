/*
 * Schedules a bookshelf push on every delete result and ignores the success flag.
 */
package app.framework.common.ui.bookdetail

import group.deny.app.data.worker.WorkScheduler

internal object BookDetailFragmentEnsureSubscribeDeleteResultClosure : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        WorkScheduler.bookshelfPush()
    }

}
