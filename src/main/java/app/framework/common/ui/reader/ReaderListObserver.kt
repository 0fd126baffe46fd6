/*
 * Forwards each updated WorkManager work-info list to WorkScheduler, together with a new
 * ReaderWorkerListener wrapping the fragment, built on every change.
 */
package app.framework.common.ui.reader

import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import group.deny.app.data.worker.WorkScheduler

class ReaderListObserver(
    private val fragment: ReaderFragment
) : Observer<List<WorkInfo>> {
    override fun onChanged(it: List<WorkInfo>) {
        WorkScheduler.notifyWorkInfo(it, ReaderWorkerListener(fragment))
    }
}
