/*
 * Starts the in-app update download with the version's forcedUpdate value; the optional update
 * dialog uses it as its positive action.
 */
package app.framework.common.ui.main

import app.model.AppVersionNew

internal class ShowNewVersionDialogAction(
    private val activity: MainActivity,
    private val version: AppVersionNew
) : () -> Unit {
    override fun invoke() {
        activity.inAppUpdateLifecycle.startDownload(version.forcedUpdate)
    }
}
