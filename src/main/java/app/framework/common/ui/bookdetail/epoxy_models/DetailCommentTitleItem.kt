/*
 * Header for the comment strip. Its layout is inflated and attached on the first bindTitle call,
 * through the lazy binding.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.binding.DetailCommentTitleBinding
import com.cozyread.app.R

class DetailCommentTitleItem(context: Context) : FrameLayout(context, null, 0) {

    private val binding: DetailCommentTitleBinding by lazy {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.book_detail_item_comment_title, this, false)
        this.addView(view)
        DetailCommentTitleBinding.bind(view)
    }

    /** The strip's title with the book's comment count; a tap goes to [listener]. */
    fun bindTitle(count: Int, listener: () -> Unit) {
        // count fills the format argument of the title string resource.
        binding.root.findViewById<TextView>(R.id.detail_comment_title)!!.text = context.getString(R.string.detail_comment_title, count)
        // Each call replaces the earlier click listener.
        binding.root.setOnClickListener { listener() }
    }

}
