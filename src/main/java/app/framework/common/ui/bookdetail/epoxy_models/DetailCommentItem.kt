package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.comment.model.Comment
import app.ui.binding.CommentItemBinding
import com.cozyread.app.R

class DetailCommentItem(context: Context) : FrameLayout(context, null, 0) {
    var listener: ((View, Comment, Int) -> Unit)? = null

    /**
     * The layout is inflated and added to this frame only when binding is first read.
     */
    private val binding: CommentItemBinding by lazy {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_book_detail_comment, this, false)
        this.addView(view)
        CommentItemBinding.bind(view)
    }

    /**
     * Must be assigned before it is read; an earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var comment: Comment
    fun setIndex(index: Int) {
        // The index is not used by this view.
    }


}
