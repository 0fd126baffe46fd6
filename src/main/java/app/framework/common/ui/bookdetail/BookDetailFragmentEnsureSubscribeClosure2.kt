/*
 * After a successful string result, requests the book's score again through the score view model;
 * a non-numeric bookId makes it ask for 0.
 */
package app.framework.common.ui.bookdetail

import resource.Resource as ComponentResource
import resource.ResourceStatus

internal class BookDetailFragmentEnsureSubscribeClosure2(private val fragment: BookDetailFragment) : (ComponentResource<String>) -> Unit {
    override fun invoke(stringResource: ComponentResource<String>) {
        if (stringResource.status == ResourceStatus.Success) {
            fragment.scoreViewModel.searchScore(fragment.bookId.toIntOrNull() ?: 0)
        }
    }
}
