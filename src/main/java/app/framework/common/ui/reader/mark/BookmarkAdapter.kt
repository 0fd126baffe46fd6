/*
 * Binds each bookmark row with its chapter title, trimmed description and creation time, formatted
 * with a minute-precision pattern from resources. The nightMode and highlightLine flags are read
 * on every bind, so changing them recolors only rows bound afterward.
 */
package app.framework.common.ui.reader.mark

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cozyread.app.R
import group.deny.reader.config.OptionConfig
import app.model.Bookmark
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class BookmarkAdapter(optionConfig: OptionConfig) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_book_mark) {
    var nightMode = false
    var highlightLine = false

    override fun convert(helper: BaseViewHolder, item: Any) {
        // Items are declared as Any, so anything that is not a Bookmark throws ClassCastException
        // here.
        val bookmark = item as Bookmark
        helper.setText(R.id.title, bookmark.chapterTitle)
            .setText(R.id.desc, bookmark.markDesc.trim())

        val sdf = SimpleDateFormat(mContext.resources.getString(R.string.datetime_format_minute), Locale.getDefault())
        val calendar = Calendar.getInstance()
        // createTime is taken as epoch milliseconds and formatted in the device's default locale.
        calendar.timeInMillis = bookmark.createTime
        val time = sdf.format(calendar.time)
        // Night mode picks a different description color, and highlightLine swaps the divider
        // background.
        helper.setText(R.id.time, time)
            .setTextColor(
                R.id.desc, if (nightMode) ContextCompat.getColor(mContext, R.color.color_A3A1A6)
                else ContextCompat.getColor(mContext, R.color.color_22162E)
            )
            .setBackgroundRes(
                R.id.line, if (highlightLine) R.color.color_EDEDED
                else R.color.color_1Afff
            )
    }
}
