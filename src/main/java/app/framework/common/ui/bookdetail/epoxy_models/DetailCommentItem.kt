/*
 * Renders one comment row. The layout is inflated on first access to binding, and bindComment
 * reads the comment property, which must be set first. Taps on like, report and delete all go to
 * the single listener together with the tapped view, so the receiver tells the actions apart by
 * view id. The index from setIndex is passed along as well.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.text.Html
import android.text.format.DateUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.comment.model.Comment
import app.framework.common.injection.RepositoryProvider
import app.ui.binding.CommentItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cozyread.app.R
import kotlin.math.max

class DetailCommentItem(context: Context) : FrameLayout(context, null, 0) {
    var listener: ((View, Comment, Int) -> Unit)? = null

    private val binding: CommentItemBinding by lazy {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_book_detail_comment, this, false)
        this.addView(view)
        CommentItemBinding.bind(view)
    }

    lateinit var comment: Comment
    private var index = 0
    fun setIndex(index: Int) {
        // The row's place in the strip, handed to the listener with the comment.
        this.index = index
    }

    /** Shows [comment] as the comment list's rows do; like, report and delete go to [listener]. */
    fun bindComment() {
        val row = binding.root
        Glide.with(this).load(comment.userAvatar).apply(RequestOptions.placeholderOf(R.drawable.img_user).error(R.drawable.img_user))
            .into(row.findViewById<ImageView>(R.id.comment_item_avatar)!!)
        row.findViewById<TextView>(R.id.comment_item_name)!!.text =
            comment.userNick.ifBlank { context.getString(R.string.app_default_user_name) }
        row.findViewById<TextView>(R.id.comment_item_time)!!.text =
            DateUtils.getRelativeTimeSpanString(context, comment.commentTimeSeconds * 1000L)
        row.findViewById<TextView>(R.id.comment_item_content)!!.text = Html.fromHtml(comment.commentContent)
        // A voted comment shows at least one like. For example, voted with voteNum 0 shows 1,
        // while unvoted with 0 shows empty text.
        val likes = if (comment.isVoted) max(1, comment.voteNum) else comment.voteNum
        row.findViewById<TextView>(R.id.comment_item_like_num)!!.apply {
            text = if (likes <= 0) "" else likes.toString()
            // The like count looks selected when the comment is voted or pinned.
            isSelected = comment.isVoted || comment.pinned
        }
        // Delete is offered only for the signed-in user's own comment.
        row.findViewById<View>(R.id.comment_delete)!!.isVisible = comment.userId == RepositoryProvider.getUserId()
        row.findViewById<View>(R.id.comment_item_replay)!!.isVisible = false
        for (id in intArrayOf(R.id.comment_item_like_num, R.id.comment_report, R.id.comment_delete)) {
            // comment and index are read when the tap happens, so a later setIndex or comment
            // change affects clicks that were bound earlier.
            row.findViewById<View>(id)!!.setOnClickListener { listener?.invoke(it, comment, index) }
        }
    }

}
