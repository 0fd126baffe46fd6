package app.framework.common.ui.reader.dialog.comment

import com.google.android.play.core.assetpacks.x0_2
import app.comment.model.Comment
import domain.ComponentResource
import domain.ResourceStatus
import kotlin.reflect.p_2

/**
 * Refreshes the voted comment's row when the vote succeeds.
 */
internal class CommentsListDialogEnsureSubscribeVoteResultClosure(
    private val dialog: CommentsListDialog,
) : Function1<ComponentResource<Pair<Int, Comment>>, Unit> {

    override fun invoke(request: ComponentResource<Pair<Int, Comment>>) {
        val pair = request.data
        when (val status = request.status) {
            is ResourceStatus.Success -> {
                if (pair != null) {
                    // Only the row at the pair's position is redrawn; the adapter item itself is
                    // not replaced here.
                    dialog.commentsAdapter.notifyItemChanged(pair.first)
                }
            }
            is ResourceStatus.Error -> {
                val errorMessage = p_2.x(dialog.requireContext(), status.desc, status.code)
                x0_2.y(dialog.context, errorMessage)
            }
            else -> {}
        }
    }
}
