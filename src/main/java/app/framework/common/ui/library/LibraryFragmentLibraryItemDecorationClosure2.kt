/*
 * Stateless factory returning a new LibraryItemDecoration each time it is invoked.
 */
package app.framework.common.ui.library

internal object LibraryFragmentLibraryItemDecorationClosure2: () -> LibraryItemDecoration {
    override fun invoke(): LibraryItemDecoration {
        return LibraryItemDecoration()
    }
}
