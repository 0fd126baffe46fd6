/*
 * Handles a tap on a result book by opening the reader on it with source "search", then logs the
 * click with the current keyword and index.
 */
package app.framework.common.ui.search.result

import app.framework.common.ui.reader.ReaderActivity
import group.deny.app.analytics.SensorsAnalytics

internal class SearchResultFragmentEnsureViewClosure1x1(private val fragment: SearchResultFragment) :
  Function2<String, Int, Unit> {
  override fun invoke(bookId: String, index: Int) {
    // bookId.toInt() throws NumberFormatException for a non-numeric id.
    ReaderActivity.Navigator.start(fragment.requireContext(), bookId.toInt(), source = "search")
    SensorsAnalytics.trackSearchBookClick(
      bookId = bookId,
      keyword = fragment.keyword,
      index = index
    )
  }
}
