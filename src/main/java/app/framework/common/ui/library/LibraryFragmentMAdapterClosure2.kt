/*
 * Stateless factory returning a new LibrarySelectAdapter each time it is invoked.
 */
package app.framework.common.ui.library

internal object LibraryFragmentMAdapterClosure2: () -> LibrarySelectAdapter {
    override fun invoke(): LibrarySelectAdapter {
        return LibrarySelectAdapter()
    }
}
