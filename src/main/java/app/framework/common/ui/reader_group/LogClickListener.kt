/*
 * Dialog click handler that jumps the reader to a saved reading log. It shows the loading
 * indicator, records the target chapter id, asks the view model to open that chapter at the logged
 * position, and then tracks the click.
 */
package app.framework.common.ui.reader_group

import android.content.DialogInterface
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.model.ReadLog

class LogClickListener(
    private val fragment: WelvaNoFragment,
    private val log: ReadLog
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.run {
            setLoadingVisible(true)
            targetChapterId = log.chapterId
            bookReaderViewModel.openChapter(log.position.toLong(), log.chapterId, false)
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }
}
