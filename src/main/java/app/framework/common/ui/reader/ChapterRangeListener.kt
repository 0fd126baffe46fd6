/*
 * Forwards each change of the min/max value pair to the reader view model's comment-count update.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.bookdetail.OnValuesChangedListener

internal class ChapterRangeListener(
    private val fragment: ReaderFragment,
) : OnValuesChangedListener {
    override fun onValuesChanged(minValue: Int, maxValue: Int) {
        fragment.viewModel.updateCommentCount(minValue, maxValue)
    }
}
