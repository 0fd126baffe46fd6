/*
 * Finishes the hosting activity, if there is one, which closes the reader.
 */
package app.framework.common.ui.reader

internal class ReaderFragmentOnBackPressedClosure1x1(private val fragment: ReaderFragment) : () -> Unit {

    override fun invoke() {
        fragment.activity?.finish()
    }
}
