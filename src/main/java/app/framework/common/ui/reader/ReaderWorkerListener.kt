/*
 * Mirrors the state of background work into the fragment's isWorkRunning flag: true while the work
 * runs, false once it either succeeds or fails.
 */
package app.framework.common.ui.reader

import group.deny.app.data.worker.WorkInfoListener

class ReaderWorkerListener(val fragment: ReaderFragment) : WorkInfoListener {

  // group.deny.app.data.worker.WorkInfoListener
  override fun onSucceeded() {
    fragment.isWorkRunning = false
  }

  // group.deny.app.data.worker.WorkInfoListener
  override fun onRunning() {
    fragment.isWorkRunning = true
  }

  // group.deny.app.data.worker.WorkInfoListener
  override fun onFailed() {
    fragment.isWorkRunning = false
  }
}
