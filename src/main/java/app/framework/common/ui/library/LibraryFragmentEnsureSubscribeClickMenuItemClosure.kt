/*
 * Stores each emitted Boolean on the fragment as clickedMenu, replacing the previous value.
 */
package app.framework.common.ui.library

internal class LibraryFragmentEnsureSubscribeClickMenuItemClosure(
    private val owner: LibraryFragment
) : Function1<Boolean, Unit> {

    override fun invoke(b: Boolean) {
        val fragment = owner
        fragment.clickedMenu = b
    }
}
