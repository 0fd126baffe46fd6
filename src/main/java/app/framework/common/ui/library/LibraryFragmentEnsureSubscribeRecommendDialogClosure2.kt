/*
 * Opens LibraryRecommendDialog for a recommendation, passing it in the arguments bundle under the
 * key recommend. It then asks the view model to load the bookshelf again.
 */
package app.framework.common.ui.library

import androidx.core.os.bundleOf
import app.framework.common.ui.library.dialog.LibraryRecommendDialog
import app.model.Recommend

internal class LibraryFragmentEnsureSubscribeRecommendDialogClosure2(
    private val owner: LibraryFragment
) : Function1<Recommend, Unit> {
    override fun invoke(recommend: Recommend) {
        val fragment = owner
        LibraryRecommendDialog().apply { arguments = bundleOf("recommend" to recommend) }
            .show(fragment.childFragmentManager, "LibraryRecommendDialog")
        fragment.mViewModel.requestBookshelf()
    }
}
