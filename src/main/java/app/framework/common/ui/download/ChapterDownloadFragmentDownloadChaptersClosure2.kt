/*
 * Finishes the fragment's host activity when invoked, and does nothing while the fragment is
 * detached.
 */
package app.framework.common.ui.download

internal class ChapterDownloadFragmentDownloadChaptersClosure2(private val fragment: ChapterDownloadFragment) : () -> Unit {
    override fun invoke() {
        fragment.activity?.finish()
    }
}
