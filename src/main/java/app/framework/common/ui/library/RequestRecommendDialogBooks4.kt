/*
 * Hands the ids to getBookIds; the caller casts this Any result to a Single.
 */
package app.framework.common.ui.library

class RequestRecommendDialogBooks4(private val viewModel: LibraryViewModel) : (List<Int>) -> Any {
    override fun invoke(it: List<Int>) = viewModel.bookRepository.getBookIds(it.toIntArray(), true)

}
