/*
 * Handles the end-of-book action. If the reader's end relation names a linked book, it tracks the
 * continue click and opens that book in ReaderActivity. Otherwise it toasts the reach-ending
 * message and opens EndActivity with the current book id under "book_id".
 */
package app.framework.common.ui.reader_group

import android.content.Intent
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.ui.reader.end.EndActivity
import com.cozyread.app.R
import com.google.android.play.core.assetpacks.asToast
import group.deny.app.analytics.SensorsAnalytics

internal class WelvaNoFragmentEnsureSubscribeStartEndActionClosure(
	private val fragment: WelvaNoFragment
) : (Unit) -> Unit {

	override fun invoke(p1: Unit) {
		val relation = fragment.readerViewModel.endRelation()
		val relationBookId = relation?.relationBookId
		// A null relation and a null or empty relationBookId both take the ending branch.
		if (!relationBookId.isNullOrEmpty()) {
			SensorsAnalytics.trackReaderContinueClick(
				bookId = fragment.currentBookId().toString(),
				linkedBookId = relationBookId
			)
			ReaderActivity.Navigator.start(fragment.requireContext(), relationBookId.toInt())
		} else {
			fragment.requireContext().asToast(fragment.getString(R.string.message_reach_ending))
			val context = fragment.requireContext()
			val intent = Intent(context, EndActivity::class.java)
			intent.putExtra("book_id", fragment.currentBookId())
			context.startActivity(intent)
		}
	}
}
