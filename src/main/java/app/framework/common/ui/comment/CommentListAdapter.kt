/*
 * Binds one Comment to a book-detail comment row. It sets the avatar through Glide, the name, the
 * relative time, the HTML body, the like count and icon, the pin, author and delete flags, and a
 * preview of the first reply. The like, report and delete views are registered as child click
 * targets. Taps on them reach the adapter's OnItemChildClickListener with the row position;
 * MultiListenerDelegate.onItemChildClick is one such listener. Every call to convert rebinds every
 * field, so a recycled row never keeps the previous comment's values.
 */
package app.framework.common.ui.comment

import app.comment.model.Comment
import android.text.Html
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.FolderTextView
import group.deny.goodbook.common.config.DimenUtils as DensityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cozyread.app.R
import android.text.format.DateUtils
import kotlin.math.max
import com.bumptech.glide.Glide

/**
 * Comment list adapter
 */
class CommentListAdapter : BaseQuickAdapter<Comment, BaseViewHolder>(
    R.layout.item_book_detail_comment
) {
    override fun convert(helper: BaseViewHolder, comment: Comment) {
        val context = helper.itemView.context
        helper.getView<ImageView>(R.id.comment_item_avatar)
            .run {
                // Both placeholder and error are img_user, so a null or failing avatar URL still
                // shows the default avatar, both while loading and after a failure.
                Glide.with(this.context)
                    .load(comment.userAvatar)
                    .apply(
                        com.bumptech.glide.request.RequestOptions.placeholderOf(R.drawable.img_user)
                            .error(R.drawable.img_user)
                    )
                    .into(this)
            }
        val likeTV = helper.getView<AppCompatTextView>(R.id.comment_item_like_num)
        // A voted comment shows at least 1 even when voteNum lags behind. For example, isVoted
        // with voteNum 0 gives 1, while an unvoted comment with voteNum 0 gives 0, which later
        // blanks the count text.
        val likeNumber = if (comment.isVoted) max(1, comment.voteNum) else comment.voteNum
        likeTV.run {
            val like = ContextCompat.getDrawable(
                mContext,
                if (comment.isVoted) R.drawable.ic_comment_liked
                else R.drawable.ic_comment_unlike
            )
            // setCompoundDrawables draws nothing unless the drawable already has bounds, so they
            // are set to its minimum size first.
            like?.setBounds(0, 0, like.minimumWidth, like.minimumHeight)
            setCompoundDrawables(like, null, null, null)
            // There is no gap between icon and text when the count is blank; otherwise the gap is
            // 2dp converted to pixels.
            compoundDrawablePadding = if (likeNumber <= 0) 0 else DensityUtils.dp2px(2.0f).toInt()
            // The view is selected, and so styled as selected, while the comment is voted or
            // pinned; both vote handlers clear pinned once a request ends.
            isSelected = comment.isVoted || comment.pinned
        }
        // A blank nickname (empty or whitespace only) falls back to the default user name. The
        // time is converted from seconds to milliseconds, e.g. 1700 s becomes 1,700,000 ms,
        // because getRelativeTimeSpanString expects milliseconds. The delete button's visibility
        // follows whether userId equals RepositoryProvider.getUserId().
        helper.setText(
            R.id.comment_item_name,
            if (comment.userNick.isBlank()) mContext.getString(R.string.app_default_user_name) else comment.userNick
        )
            .setText(
                R.id.comment_item_time,
                DateUtils.getRelativeTimeSpanString(context, comment.commentTimeSeconds * 1000L)
            )
            .setGone(R.id.comment_item_top_tag, comment.top == 1)
            .addOnClickListener(R.id.comment_item_like_num)
            .addOnClickListener(R.id.comment_report)
            .addOnClickListener(R.id.comment_delete)
            .setText(
                R.id.comment_item_content, Html.fromHtml(comment.commentContent)
            )
            .setText(
                R.id.comment_item_like_num, if (likeNumber <= 0) "" else likeNumber.toString()
            )
            .setGone(R.id.comment_delete, comment.userId == RepositoryProvider.getUserId())
            .setGone(R.id.comment_item_author, comment.isAuthor)

        // On every bind, the arrow ImageView is handed both to an ArrowFoldListener set on the
        // content view and to a FoldLayoutListener added to that view's tree observer.
        val contentTv = helper.getView<FolderTextView>(R.id.comment_item_content)
        val arrowImageView = helper.getView<ImageView>(R.id.book_detail_desc_arrow)
        contentTv.setFoldListener(ArrowFoldListener(arrowImageView))
        contentTv.viewTreeObserver
            .addOnGlobalLayoutListener(FoldLayoutListener(contentTv, arrowImageView))
        // 处理评论的回复列表
        // 这里目前只展示回复列表中的第一条回复
        val replyComments = comment.replay
        // The reply block's visibility follows whether replay is non-null and non-empty, and its
        // fields are filled only in that case.
        helper.setGone(R.id.comment_item_replay, !replyComments.isNullOrEmpty())
        if (replyComments != null && replyComments.isNotEmpty()) {
            val replyComment = replyComments[0]
            // The reply's name label is always the fixed author-reply string, not the reply's own
            // nickname. Its content is set as plain text, unlike the main body, which goes through
            // Html.fromHtml.
            helper.setText(
                R.id.comment_item_replay_user_name,
                mContext.getString(R.string.detail_comment_author_reply)
            )
                .setText(R.id.comment_item_replay_content, replyComment.commentContent)
                .setText(R.id.comment_item_replay_time,
                    DateUtils.getRelativeTimeSpanString(context, replyComment.commentTimeSeconds * 1000L)
                )
                .setGone(R.id.comment_item_replay_author_iv, replyComment.isAuthor)
        }
    }
}
