/*
 * Callback for a book info dialog action that ignores its book and does nothing.
 */
package app.framework.common.ui.library

import app.model.ExtendBookShelf

internal object LibraryFragmentShowBookInfoDiaClosure1x5 : (ExtendBookShelf) -> Unit {
    override fun invoke(it: ExtendBookShelf) = Unit
}
