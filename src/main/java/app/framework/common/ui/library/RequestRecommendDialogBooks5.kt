/*
 * Runs after the book lookup: ignores its ids and sends the recommendation stored earlier, if any,
 * to the dialog channel.
 */
package app.framework.common.ui.library

class RequestRecommendDialogBooks5(private val viewModel: LibraryViewModel) : (List<Int>) -> Unit {
    override fun invoke(it: List<Int>) {
        viewModel.apply {
            recommendBooks?.let {
                recommendDialogSubject.onNext(it)
            }
        }
    }

}
