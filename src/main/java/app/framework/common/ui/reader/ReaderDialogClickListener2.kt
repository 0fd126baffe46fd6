/*
 * Any button of the dialog asks the reader's view model to reload, then passes the click to the
 * analytics auto-track helper.
 */
package app.framework.common.ui.reader

import android.content.DialogInterface
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ReaderDialogClickListener2(val fragment: ReaderFragment) : DialogInterface.OnClickListener {

  // android.content.DialogInterface.OnClickListener
  override fun onClick(dialogInterface: DialogInterface, i: Int) {
    fragment.mViewModel.reload()
    SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i)
  }
}
