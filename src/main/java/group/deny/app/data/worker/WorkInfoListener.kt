/*
 * Callbacks that WorkScheduler.notifyWorkInfo fires when a job succeeds, runs or fails.
 */
package group.deny.app.data.worker

interface WorkInfoListener {
    fun onSucceeded()
    fun onRunning()
    fun onFailed()
}
