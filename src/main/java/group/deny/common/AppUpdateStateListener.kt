/*
 * Forwards Play in-app update install-state changes to its owning InAppUpdateLifecycle, and acts
 * only when a download has finished.
 */
package group.deny.common

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

/**
 * 用于检测InApp更新状态
 */
class AppUpdateStateListener(private val lifecycle: InAppUpdateLifecycle) : InstallStateUpdatedListener {

    override fun onStateUpdate(state: InstallState) {
        // Every other status is ignored, so onUpdateDownloaded is called once for each DOWNLOADED
        // report this listener receives.
        when (state.installStatus()) {
            InstallStatus.DOWNLOADED -> lifecycle.onUpdateDownloaded()
            else -> {
            }
        }
    }
}
