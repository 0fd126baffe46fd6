package app.framework.common.ui.reader_group

import androidx.lifecycle.Observer
import group.deny.app.data.worker.WorkScheduler

class ChapterListObserver(private val fragment: WelvaNoFragment) : Observer<List<DownloadChapter>> {
    /**
     * Each new download list is forwarded to the work scheduler, with results reported back to the
     * fragment.
     */
    override fun onChanged(v: List<DownloadChapter>) {
        WorkScheduler.notifyWorkInfo(v, ChapterListCallback(fragment))
    }
}
