/*
 * Opens the home screen through MainActivity with the fragment's context and true when invoked.
 */
package app.framework.common.ui.settings

import app.framework.common.ui.main.MainActivity

internal class ForcedDialogHomeAction(private val fragment: SettingsFragment) : () -> Unit {
  override fun invoke() {
    fragment.run {
      MainActivity.openHome(requireContext(), true)
    }
  }
}
