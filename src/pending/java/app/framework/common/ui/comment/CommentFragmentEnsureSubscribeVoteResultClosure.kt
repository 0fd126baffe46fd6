/*
 * Handles a vote result. On success it redraws the row at the pair's first value. On error it
 * passes the context and a value built by p_2.x from the status description and code to x0_2.y.
 * Other statuses, and a success without data, do nothing.
 */
package app.framework.common.ui.comment

import app.comment.model.Comment
import com.google.android.play.core.assetpacks.x0_2
import kotlin.reflect.p_2
import pa.Resource
import pa.ResourceStatus

internal class CommentFragmentEnsureSubscribeVoteResultClosure(
    private val fragment: CommentFragment
) : (Resource<Pair<Int, Comment>>) -> Unit {

    override fun invoke(result: Resource<Pair<Int, Comment>>) {
        val position = result.data
        when (val status = result.status) {
            is ResourceStatus.Success -> position?.let { fragment.mAdapter.notifyItemChanged(it.first) }
            is ResourceStatus.Error -> x0_2.y(fragment.context, p_2.x(fragment.requireContext(), status.desc, status.code))
        }
    }
}
