package app.framework.common.ui.reader

import android.content.DialogInterface
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Dialog button listener of the reader; kind 1 is the sign-in prompt's positive button, which
 * opens login.
 */
class ActionListener(private val fragment: ReaderFragment, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (kind == 1) fragment.startLogin()
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }
}
