/*
 * A tappable tag chip. bindTag sets the text, and setClickListeners must be called before taps are
 * forwarded. A tap sends the chip's current text to listener, so it reports whatever tag was bound
 * last. The companion's onTagClick reaches the same private handler.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.cozyread.app.R
import app.ui.binding.TagBinding as ItemBookDetailTagBinding

class DetailTagItem(context: Context) : FrameLayout(context) {

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_book_detail_tag, this, false)
        addView(view)
        ItemBookDetailTagBinding.bind(view)
    }

    var listener: ((String) -> Unit)? = null

    fun bindTag(tag: String) {
        binding.tag.text = tag
    }

    fun setClickListeners() {
        binding.root.setOnClickListener {
            onItemClick()
        }
    }


    private fun onItemClick() {
        listener?.invoke(binding.tag.text.toString())
    }

    companion object {
        /** The shared click listener's name for a tap on the tag. */
        fun onTagClick(item: DetailTagItem, v: View) = item.onItemClick()
    }
}
