/*
 * Binds the recommended books in the check-in success dialog. Each row shows the book's name,
 * cover, score and subclass, and the last row hides its divider. Every bind also starts a show
 * timer on the dialog's analytics view model, keyed by the book id, the row position and the
 * recommendation's posId.
 */
package app.framework.common.ui.rewards.dialog

import com.bumptech.glide.Glide
import android.widget.ImageView
import app.framework.common.ui.home.ItemSensorData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cozyread.app.R
import app.model.Book
import app.model.StoreRecommend

/**
 * 推荐书籍
 */
class CheckInSuccessDialogAdapter(
    val dialog: CheckInSuccessDialog,
    val recommends: StoreRecommend,
    data: List<Book>?
) :
    BaseQuickAdapter<Book, BaseViewHolder>(
        R.layout.item_dialog_recommend_book,
        data,
    ) {
    override fun convert(helper: BaseViewHolder, item: Book) {
        helper.setText(R.id.book_item_name, item.name)
        // Shows a gray placeholder while the cover loads and the default cover if loading fails.
        Glide.with(helper.itemView)
            .load(item.cover?.url ?: "")
            .placeholder(R.drawable.placeholder_gray)
            .error(R.drawable.default_cover)
            .into(helper.getView<ImageView>(R.id.book_item_cover))

        // The score view's visibility follows score > 0f, and the value is shown with one decimal
        // place, so 8f becomes "8.0".
        helper.setGone(R.id.book_score, item.score > 0f)
            .setText(R.id.book_score, String.format("%.1f", item.score))
            .setText(R.id.book_item_book_category, item.subclassName)

        // Compares against the size of the adapter's full data list, so only the final row gets
        // the false flag.
        if (helper.layoutPosition == data.size - 1) {
            helper.setGone(R.id.divider_line, false)
        } else {
            helper.setGone(R.id.divider_line, true)
        }

        // Runs on every bind, so a row that scrolls back into view calls the timer again.
        dialog._saViewModel.startOrCancelBookShowTimer(
            true, "checkin_popup ", ItemSensorData(
                "${item.id}",
                helper.bindingAdapterPosition,
                helper.bindingAdapterPosition,
                recommendId = "${recommends.posId}"
            )
        )
    }
}
