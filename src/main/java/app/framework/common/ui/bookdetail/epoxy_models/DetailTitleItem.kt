/*
 * A section title row whose layout is inflated and added as a child the first time bindTitle
 * touches the binding. After that, each call only replaces the text.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cozyread.app.R
import app.ui.binding.BookDetailTitleBinding as ItemBookDetailTitleBinding

class DetailTitleItem(context: Context) : FrameLayout(context) {

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_book_detail_title, this, false)
        addView(view)
        ItemBookDetailTitleBinding.bind(view)
    }

    fun bindTitle(title: String) {
        binding.title.text = title
    }
}
