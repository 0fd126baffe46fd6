/*
 * Passes the user's score to the controller only when the request succeeded and returned data;
 * loading, errors and null data are ignored.
 */
package app.framework.common.ui.bookdetail

import app.model.Score
import resource.Resource as ComponentResource
import resource.ResourceStatus

internal class BookDetailFragmentEnsureSubscribeClosure(private val fragment: BookDetailFragment) : (ComponentResource<Score>) -> Unit {
    override fun invoke(resource: ComponentResource<Score>) {
        if (resource.status == ResourceStatus.Success) {
            resource.data?.let { fragment.controller.setUserScoreInfo(it) }
        }
    }
}
