/*
 * Toasts the outcome of the chapter download work, reading only the first WorkInfo in the list.
 * Only the succeeded and failed states show a toast; other states and an empty list show nothing.
 */
package app.framework.common.ui.download

import com.google.android.play.core.assetpacks.ToastUtil

import androidx.work.WorkInfo

internal class ChapterDownloadFragmentObserveChapterDownloadWorkerClosure(private val fragment: ChapterDownloadFragment) : (List<WorkInfo>) -> Unit {
    override fun invoke(workInfos: List<WorkInfo>) {
        if (workInfos.isNotEmpty()) {
            val workInfo = workInfos[0]
            if (workInfo.state === WorkInfo.State.SUCCEEDED) {
                ToastUtil.show(fragment.requireContext(), "download success")
            } else if (workInfo.state === WorkInfo.State.FAILED) {
                ToastUtil.show(fragment.requireContext(), "download failed")
            }
        }
    }
}
