package app.framework.common.ui.download

import androidx.work.WorkInfo
import com.google.android.play.core.assetpacks.x0_2

/**
 * Reports only the first work item's final state; running or queued states show nothing.
 */
internal class ChapterDownloadFragmentObserveChapterDownloadWorkerClosure(private val fragment: ChapterDownloadFragment) : (List<WorkInfo>) -> Unit {
    override fun invoke(workInfos: List<WorkInfo>) {
        if (workInfos.isNotEmpty()) {
            val workInfo = workInfos[0]
            if (workInfo.state === WorkInfo.State.SUCCEEDED) {
                x0_2.y(fragment.requireContext(), "download success")
            } else if (workInfo.state === WorkInfo.State.FAILED) {
                x0_2.y(fragment.requireContext(), "download failed")
            }
        }
    }
}
