package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View
import android.view.ViewGroup
import app.comment.model.Comment
import com.airbnb.epoxy.EpoxyModel

/**
 * Epoxy model of one comment row of the detail page's comments strip, built in code as the other
 * Detail* item views are. The likes are kept as they were when the model was made, so a like
 * (which changes the comment in place) still rebinds the row.
 */
class DetailCommentItemModel(
    private val comment: Comment,
    private val index: Int,
    private val listener: (View, Comment, Int) -> Unit,
) : EpoxyModel<DetailCommentItem>() {
    private val shown = listOf(comment, comment.voteNum, comment.isVote, comment.pinned, index)

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("The row is built in code.")

    override fun getViewType(): Int = 0

    override fun buildView(parent: ViewGroup): View =
        DetailCommentItem(parent.context).apply { layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }

    override fun bind(view: DetailCommentItem) {
        view.comment = comment
        view.setIndex(index)
        view.listener = listener
        view.bindComment()
    }

    override fun equals(other: Any?) = other is DetailCommentItemModel && super.equals(other) && other.shown == shown

    override fun hashCode() = super.hashCode() * 31 + shown.hashCode()
}
