/*
 * Handles a tap on a row of the fragment's recommendation list by opening the reader for the
 * tapped book and then sending an analytics click event.
 */
package app.framework.common.ui.download.manage

import android.view.View
import app.framework.common.ui.reader.ReaderActivity
import app.model.Book
import app.model.Recommend
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import group.deny.app.analytics.SensorsAnalytics

/**
 * 描述： 推书列表条目点击事件
 */
class DownloadListItemClickListener(
    val fragment: ChapterDownloadManageFragment,
    val bookInfo: Recommend
) : OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val context = fragment.requireContext()
        // The item comes from the fragment's recommendAdapter, not the adapter argument, so both
        // must hold the same data in the same order; a non-Book item throws ClassCastException.
        val book = fragment.recommendAdapter.value.data[position] as Book
        ReaderActivity.start(context, book.bookId, source = "download_list")
        // The same position fills both of the first two arguments.
        SensorsAnalytics.trackItemClickDefaults(
            position,
            position,
            bookInfo.id.toString(),
            "download_list",
            bookId = book.bookId.toString()
        )
    }
}
