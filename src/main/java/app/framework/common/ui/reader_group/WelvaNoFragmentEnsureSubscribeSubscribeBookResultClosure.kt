package app.framework.common.ui.reader_group

import com.google.android.play.core.assetpacks.ToastUtil
import app.framework.common.errorMessage
import group.deny.app.data.worker.WorkScheduler
import resource.Resource
import resource.ResourceStatus

/**
 * Handles the subscribe-book result: on Success (the book bought) it clears both caches and reloads the current
 * chapter, on Error it hides the spinner and shows a message.
 */
class WelvaNoFragmentEnsureSubscribeSubscribeBookResultClosure(private val fragment: WelvaNoFragment) : (Resource<Boolean>) -> Unit {

    override fun invoke(result: Resource<Boolean>) {
        fragment.run {
            when (result.status) {
                ResourceStatus.Success -> {
                    // Both caches are emptied before reloading so the chapter is fetched again
                    // instead of served from stale cached content.
                    mViewModel.chapterCache.evictAll()
                    mViewModel.downloadCache.evictAll()
                    val chapterIndex: Int = fragment.mViewModel.currentChapter().id
                    setLoading(true)
                    fragment.mViewModel.openChapter(0L, chapterIndex, true)
                    // Download runs with isWorkRunning as its flag.
                    WorkScheduler.downloadBook(fragment.bookId, this.isWorkRunning)
                }
                is ResourceStatus.Error -> {
                    val error: ResourceStatus.Error = result.status as ResourceStatus.Error
                    setLoading(false)
                    val message: String = requireContext().errorMessage(error.message, error.code)
                    ToastUtil.show(requireContext(), message)
                }
                else -> Unit
            }
        }
    }

}
