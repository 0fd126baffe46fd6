/*
 * When a delete finishes, shows a success toast only if the result is true. Then, in either case,
 * it clears the selection and schedules a bookshelf push.
 */
package app.framework.common.ui.library

import com.cozyread.app.R
import com.google.android.play.core.assetpacks.ToastUtil
import group.deny.app.data.worker.WorkScheduler

internal class LibraryFragmentEnsureSubscribeDeleteResultClosure(
    private val owner: LibraryFragment
) : Function1<Boolean, Unit> {
    override fun invoke(b: Boolean) {
        if (b) {
            ToastUtil.show(owner.requireContext(), owner.getString(R.string.delete_successful))
        }
        owner.mAdapter.clearSelection()
        WorkScheduler.bookshelfPush()
    }
}
