package app.framework.common.ui.reader_group

import app.model.RecentCollect

internal class WelvaNoFragmentEnsureSubscribeSimilarRecommendBookClosure(
	private val fragment: WelvaNoFragment
) : (RecentCollect) -> Unit {
	
	/**
	 * Subscribed so the event is consumed, but nothing changes.
	 */
	override fun invoke(book: RecentCollect) {
		// No action is taken for this event.
	}
}
