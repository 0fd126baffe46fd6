/*
 * When the observed work reaches SUCCEEDED and the app's analyticsConfig is non-null, shows the
 * dialogs for the page named by tag; every other state is ignored.
 */
package app.framework.common

import androidx.lifecycle.Observer
import androidx.work.WorkInfo

class ActionDialogWorkObserver(
    private val fragment: ActionDialogDelegateFragment,
    private val tag: String
) : Observer<WorkInfo> {

    override fun onChanged(workInfo: WorkInfo) {
        when (workInfo.state) {
            WorkInfo.State.SUCCEEDED -> {
                val app = fragment.app
                app.analyticsConfig?.let {
                    fragment.showDialogsForPage(tag, it)
                }
            }
            else -> {
            }
        }
    }

}
