/*
 * When invoked, starts the fragment's in-app update, passing the version's forcedUpdate value
 * unchanged.
 */
package app.framework.common.ui.settings

import app.model.AppVersionNew

internal class ForcedUpdateAction(private val fragment: SettingsFragment, private val version: AppVersionNew) :
  () -> Unit {
  override fun invoke() {
    fragment.run {
      inAppUpdateLifecycle.startUpdate(version.forcedUpdate)
    }
  }
}
