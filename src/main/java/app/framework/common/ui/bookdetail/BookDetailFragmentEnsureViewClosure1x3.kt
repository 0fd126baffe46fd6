/*
 * Relays a recommendation's visibility to the recommend show timer, reordering the arguments so
 * position comes before the "details" label and the visible flag.
 */
package app.framework.common.ui.bookdetail

internal class BookDetailFragmentEnsureViewClosure1x3(private val bookFragment: BookDetailFragment) :
    (String, Boolean, Int) -> Unit {
    override fun invoke(recommendId: String, visible: Boolean, position: Int) {
        bookFragment.saViewModel.startOrCancelRecommendShowTimer(recommendId, position, "details", visible)
    }
}
