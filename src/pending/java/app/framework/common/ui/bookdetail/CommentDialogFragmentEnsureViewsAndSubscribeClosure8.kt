/*
 * Rating-change callback that ignores both arguments and only asks the fragment to refresh its
 * submit state.
 */
package app.framework.common.ui.bookdetail

internal class CommentDialogFragmentEnsureViewsAndSubscribeClosure8(
    private val fragment: CommentDialogFragment
) : (Int, Int) -> Unit {

    override fun invoke(rating: Int, score: Int) {
        fragment.refreshSubmitState()
    }
}
