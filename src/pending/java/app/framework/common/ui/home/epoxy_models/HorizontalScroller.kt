/*
 * Declares a NestedScrollableHost that holds a StoreRecommend and a callback for book taps, with
 * an adapter that binds each Book's cover, title and tag. ScrollerClickListener reads recommend
 * and listener from this host when a row is tapped.
 */
package app.framework.common.ui.home.epoxy_models

import android.widget.ImageView
import androidx.activity.u_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cozyread.app.R
import imaging.ImageOptions
import app.model.Book
import app.model.StoreRecommend
import elritix.io.component.widget.NestedScrollableHost

class HorizontalScroller protected constructor() : NestedScrollableHost(null, null) {

    lateinit var recommend: StoreRecommend
    var listener: ((String, StoreRecommend) -> Unit)? = null

    private val itemTouchListener by lazy { ScrollerClickListener(this) }

    class Adapter protected constructor() : BaseQuickAdapter<Book, BaseViewHolder>(0) {
        override fun convert(helper: BaseViewHolder, item: Book) {
            val coverView = helper.getView<ImageView>(R.id.item_ranking_book_cover)
            // The cover URL comes from the nullable cover's vertical image, and load failures fall
            // back to the default cover.
            u_2.y(coverView).url(item.cover?.vert).placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover).options(
                ImageOptions.defaultOptions()
            ).into(coverView)

            // The tag label is shown only when bookTag is not blank, and its text is set in both
            // cases.
            val tag = item.bookTag
            helper.setText(R.id.item_ranking_book_title, item.bookName)
                .setVisible(R.id.add_on_icon, !tag.isBlank())
                .setText(R.id.add_on_icon, tag)
        }
    }
}
