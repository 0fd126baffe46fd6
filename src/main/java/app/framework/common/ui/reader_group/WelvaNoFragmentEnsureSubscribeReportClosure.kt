/*
 * On a successful chapter-finish report with data, restarts the fragment's read-report schedule
 * and broadcasts the outcome locally.
 */
package app.framework.common.ui.reader_group

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.model.ChapterFinish
import resource.Resource
import resource.ResourceStatus

internal class WelvaNoFragmentEnsureSubscribeReportClosure(
	private val fragment: WelvaNoFragment
) : (Resource<ChapterFinish>) -> Unit {
	
	override fun invoke(resource: Resource<ChapterFinish>) {
		if (resource.status is ResourceStatus.Success) {
			val data = resource.data ?: return
			fragment.cancelReadReport()
			val next = data.finishTime
			// finishTime is multiplied by 1000 before scheduling, so 30 becomes 30000; zero or
			// less leaves nothing scheduled after the cancel above.
			if (next > 0) {
				fragment.scheduleReadReport(next * 1000)
			}
			// The broadcast carries the raw finishTime, the finished flag, the message and
			// finishIds as an int array, even when nothing was scheduled.
			LocalBroadcastManager.getInstance(fragment.requireContext())
				.sendBroadcast(
					Intent("elritix.intent.action.READ_REPORT")
						.putExtra("next_time", next)
						.putExtra("new_remind", data.finished)
						.putExtra("message", data.message)
						.putExtra(
							"ids",
							data.finishIds.toIntArray(),
						)
				)
		}
	}
}
