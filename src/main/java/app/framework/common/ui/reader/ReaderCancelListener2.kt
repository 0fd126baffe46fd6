/*
 * When the dialog is cancelled in immersive mode, this shows the system bars and clears the flag.
 * Otherwise it finishes the host activity, if one is still attached.
 */
package app.framework.common.ui.reader

import android.content.DialogInterface
import app.framework.common.BaseActivity

class ReaderCancelListener2(val fragment: ReaderFragment) : DialogInterface.OnCancelListener {

  // android.content.DialogInterface.OnCancelListener
  override fun onCancel(dialogInterface: DialogInterface) {
    val fragment = this.fragment
    if (!fragment.isImmersive()) {
      val activity = fragment.getActivity()
      activity?.finish()
    } else {
      (fragment.requireActivity() as BaseActivity).updateSystemBars(showBars = true)
      fragment.setImmersive(false)
    }
  }
}
