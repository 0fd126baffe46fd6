/*
 * Ignores both changed values and just refreshes the book's score; a bookId that does not parse
 * queries id 0.
 */
package app.framework.common.ui.bookdetail

class ScoreSelectListener(
    val fragment: BookDetailFragment
) : OnValuesChangedListener {
    override fun onValuesChanged(value: Int, localFrequency: Int) {
        with(fragment) {
            scoreViewModel.searchScore(bookId.toIntOrNull() ?: 0)

        }
    }
}
