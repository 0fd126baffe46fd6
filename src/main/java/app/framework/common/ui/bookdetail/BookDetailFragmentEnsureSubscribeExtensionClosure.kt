/*
 * Forwards a loaded book extension to the fragment's controller unchanged, with no filtering of
 * its own.
 */
package app.framework.common.ui.bookdetail

import app.model.NewBook

internal class BookDetailFragmentEnsureSubscribeExtensionClosure(
    private val bookFragment: BookDetailFragment
) : (NewBook) -> Unit {
    override fun invoke(p1: NewBook) {
        bookFragment.controller.setBookExtension(p1)
    }
}
