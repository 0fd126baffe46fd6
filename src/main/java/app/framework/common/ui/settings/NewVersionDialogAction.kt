/*
 * Starts the fragment's in-app update when invoked; VersionCheckHandler uses it only where
 * forcedUpdate is 0, so 0 is what gets passed.
 */
package app.framework.common.ui.settings

import app.model.AppVersionNew

internal class NewVersionDialogAction(
  private val fragment: SettingsFragment,
  private val version: AppVersionNew,
) : () -> Unit {
  override fun invoke() {
    fragment.run {
      inAppUpdateLifecycle.startUpdate(version.forcedUpdate)
    }
  }
}
