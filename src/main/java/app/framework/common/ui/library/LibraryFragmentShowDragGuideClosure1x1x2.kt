/*
 * Callback that resets the fragment's dragGuideShown flag to false when invoked.
 */
package app.framework.common.ui.library

internal class LibraryFragmentShowDragGuideClosure1x1x2(
    private val fragment: LibraryFragment
) : () -> Unit {
    override fun invoke() {
        fragment.dragGuideShown = false
    }
}
