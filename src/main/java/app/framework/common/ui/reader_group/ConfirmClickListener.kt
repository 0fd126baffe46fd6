/*
 * Confirm handler for a reader dialog. It marks the fragment ready, publishes an empty chapter,
 * resets the state helper, and then records the click with the analytics tracker.
 */
package app.framework.common.ui.reader_group

import android.content.DialogInterface
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ConfirmClickListener(private val fragment: WelvaNoFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.run {
            mReady = true
            bookReaderViewModel.publishEmptyChapter(true)
            mStateHelper.reset()
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }
}
