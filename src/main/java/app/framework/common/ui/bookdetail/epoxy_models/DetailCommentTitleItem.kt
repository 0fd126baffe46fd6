package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.DetailCommentTitleBinding
import com.cozyread.app.R

class DetailCommentTitleItem(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Inflated with attachToRoot false and added by hand, only when binding is first read.
     */
    private val binding: DetailCommentTitleBinding by lazy {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.book_detail_item_comment_title, this, false)
        this.addView(view)
        DetailCommentTitleBinding.bind(view)
    }

}
