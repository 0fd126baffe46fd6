/*
 * Reacts to each status of a book subscription request. While the request is loading, it jumps to
 * the fragment's pending chapter and schedules a book download. On error, it hides the loading
 * view and shows a toast built from the error's text and code. Other statuses are ignored.
 */
package app.framework.common.ui.reader

import app.framework.common.errorMessage
import com.google.android.play.core.assetpacks.ToastUtil
import group.deny.app.data.worker.WorkScheduler
import resource.Resource
import resource.ResourceStatus

internal class ReaderFragmentEnsureSubscribeSubscribeBookResultClosure(private val fragment: ReaderFragment) :
    (Resource<Boolean>) -> Unit {

    override fun invoke(resource: Resource<Boolean>) {
        when (val status = resource.status) {
            ResourceStatus.Loading -> {
                // The jump and the download run on the Loading status, so they start while the
                // request is still in progress rather than after it succeeds.
                fragment.jumpToChapter(fragment.pendingChapterIndex)
                // The flag passed is the negation of autoSubscribeEnabled, so an auto-subscribed read
                // downloads with it false.
                WorkScheduler.downloadBook(fragment.bookId(), !fragment.autoSubscribeEnabled)
            }

            is ResourceStatus.Error -> {
                // Only the error branch hides the loading view; the Loading branch leaves it as it
                // is.
                fragment.setLoadingVisible(false)
                val context = fragment.requireContext()
                val msg = context.errorMessage(status.message, status.code)
                ToastUtil.show(fragment.requireContext(), msg)
            }

            else -> Unit
        }
    }
}
