/*
 * Offers to resume from a read log. A log whose chapterId is 0 is ignored; otherwise a dialog
 * names the chapter title and hands the log to LogClickListener on the positive button, while
 * cancel just closes it.
 */
package app.framework.common.ui.reader_group

import androidx.appcompat.app.AlertDialog
import com.cozyread.app.R
import app.model.ReadLog

internal class WelvaNoFragmentEnsureSubscribeReadLogClosure(
	private val fragment: WelvaNoFragment
) : (ReadLog) -> Unit {

	override fun invoke(readlog: ReadLog) {
		if (readlog.chapterId == 0) return
		AlertDialog.Builder(fragment.requireContext())
			.setTitle(R.string.tips)
			.setMessage(
				fragment.getString(
					R.string.dialog_message_readlog,
					readlog.chapterTitle
				)
			)
			.setPositiveButton(
				R.string.dialog_message_readlog_submit,
				LogClickListener(fragment, readlog)
			)
			.setNegativeButton(R.string.cancel, null)
			.create()
			.show()
	}
}
