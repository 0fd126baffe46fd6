/*
 * Mirrors a work item's lifecycle into the fragment's isWorkRunning flag: true while running,
 * false after success or failure.
 */
package app.framework.common.ui.reader_group

import group.deny.app.data.worker.WorkInfoListener

class LoadingStateListener(val fragment: WelvaNoFragment) : WorkInfoListener {

    override fun onFailed() {
        fragment.isWorkRunning = false
    }

    override fun onRunning() {
        fragment.isWorkRunning = true
    }

    override fun onSucceeded() {
        fragment.isWorkRunning = false
    }
}
