package app.framework.common.ui.reader

import group.deny.app.data.worker.WorkScheduler
import resource.Resource
import resource.ResourceStatus

/**
 * Reacts to the book-subscribe request result; only Loading and Error change anything, other
 * statuses are ignored.
 */
internal class ReaderFragmentEnsureSubscribeSubscribeBookResultClosure(private val fragment: ReaderFragment) :
    (Resource<Boolean>) -> Unit {

    override fun invoke(resource: Resource<Boolean>) {
        when (val status = resource.status) {
            ResourceStatus.Loading -> {
                fragment.showChapter(fragment.pendingChapterIndex)
                // The flag passed is the negation of isAutoSubscribe, so an auto-subscribed read
                // downloads with it false.
                WorkScheduler.downloadBook(fragment.bookId(), !fragment.isAutoSubscribe)
            }

            is ResourceStatus.Error -> {
                // Hides the spinner before the toast so a failed subscribe does not leave the
                // loading overlay up.
                fragment.setLoadingVisible(false)
                val context = fragment.requireContext()
                val msg = context.msg(status.message, status.code)
                fragment.requireContext().showToast(msg)
            }

            else -> Unit
        }
    }
}
