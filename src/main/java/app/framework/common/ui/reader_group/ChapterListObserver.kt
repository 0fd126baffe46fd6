/*
 * Passes every update of an observed WorkInfo list to WorkScheduler.notifyWorkInfo, together with
 * a new LoadingStateListener for the fragment.
 */
package app.framework.common.ui.reader_group

import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import group.deny.app.data.worker.WorkScheduler

class ChapterListObserver(private val fragment: WelvaNoFragment) : Observer<List<WorkInfo>> {
    override fun onChanged(v: List<WorkInfo>) {
        WorkScheduler.notifyWorkInfo(v, LoadingStateListener(fragment))
    }
}
