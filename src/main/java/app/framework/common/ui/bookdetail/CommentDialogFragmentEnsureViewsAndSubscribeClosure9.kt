/*
 * Stores the story development score from a loaded Score into the fragment and refreshes the
 * submit state. Error and loading resources, and successes with null data, change nothing.
 */
package app.framework.common.ui.bookdetail

import app.model.Score
import resource.Resource
import resource.ResourceStatus

internal class CommentDialogFragmentEnsureViewsAndSubscribeClosure9(
    private val fragment: CommentDialogFragment
) : (Resource<Score>) -> Unit {

    override fun invoke(resource: Resource<Score>) {
        if (resource.status == ResourceStatus.Success) {
            resource.data?.let {
                // This stored value is what the submit handler compares with the current star
                // rating to decide whether a score must be sent first.
                fragment.score = it.scoreInfo.storyDevelopment
                CommentDialogFragment.updateSubmitState(fragment)
            }
        }
    }
}
