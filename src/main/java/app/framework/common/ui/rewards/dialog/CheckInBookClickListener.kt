/*
 * Opens the reader for a tapped recommended book from the check-in success dialog and logs the
 * click for analytics. The dialog attaches it to its book list as an item touch listener.
 */
package app.framework.common.ui.rewards.dialog

import android.view.View
import app.framework.common.ui.reader.ReaderActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import group.deny.app.analytics.SensorsAnalytics
import app.model.Book
import app.model.StoreRecommend

class CheckInBookClickListener(
    val dialog: CheckInSuccessDialog,
    val recommends: StoreRecommend,
) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item at the tapped position is cast to Book, so the adapter must hold only books.
        val data = adapter.data[position] as Book
        ReaderActivity.Navigator.start(dialog.requireContext(), data.id, from = "checkin_popup ")
        SensorsAnalytics.trackItemClickDefaults(
            position, position, "${recommends.posId}", "checkin_popup ", "${data.id}"
        )
    }
}
