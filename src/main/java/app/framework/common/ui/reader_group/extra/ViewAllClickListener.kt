/*
 * Dispatches a view-all click by kind: 0 casts owner to a String callback and passes the Book's
 * intro, while any other kind passes the keyword and the book's sectionId to the
 * SearchResultItem's flItemClick, doing nothing when that is null. The click is tracked in both
 * cases.
 */
package app.framework.common.ui.reader_group.extra

import android.view.View
import app.framework.common.ui.search.result.SearchResultItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.model.Book

class ViewAllClickListener
    (val kind: Int, val owner: Any, val data: Any) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        when (val kind = kind) {
            0 -> {
                val viewAllClick = owner as (String) -> Unit
                val book = data as Book

                viewAllClick(book.intro)
            }
            else -> {
                val item = owner as SearchResultItem
                val keyword = data as String

                item.flItemClick?.invoke(keyword, item.book.sectionId.toString())
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
