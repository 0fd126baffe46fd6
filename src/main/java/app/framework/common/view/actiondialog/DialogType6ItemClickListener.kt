/*
 * Handles card taps from `DialogSixController` for a `DialogType6`. Code 12 with a Book adds it to
 * the library through the fragment's view model and logs add events. Code 1 with a Book logs a
 * dialog click with the fragment's `page` and opens the reader. Every call then reports a popup
 * click, including other codes and a non-Book payload.
 */
package app.framework.common.view.actiondialog

import androidx.core.os.bundleOf
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.reader.ReaderActivity
import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.analytics.SensorsAnalytics
import app.model.Book

class DialogType6ItemClickListener(private val type: DialogType6) : EpoxyOnItemClickListener {
    override fun onClick(position: Int, any: Any?, eventId: String?, itemSensorData: ItemSensorData?) {
        type.run {
            when (position) {
                12 -> {
                    if (any is Book) {
                        mViewModel.addToLibrary(any.id)
                        AnalyticsTracker.addBookToWishlist(any.id.toString())
                        SensorsAnalytics.trackAddToLibrary(any.id.toString(), any.status.toString(), true, "0")
                    }
                }
                1 -> {
                    if (any is Book) {
                        // Taken from the action's id; this local hides the `eventId` parameter.
                        val eventId = type.mActionDetail.id
                        AnalyticsTracker.mFbLogger.logEvent("event_dialog_click", bundleOf("position" to page, "event_id" to eventId.toString()))
                        ReaderActivity.Navigator.start(requireContext(), any.id, openShelf = "popup")
                    }
                }
            }
        }
        // Runs after the `when`, so it fires even when nothing above matched.
        type.run {
            SensorsAnalytics.trackPopupClick(
                mActionDetail.id.toString(),
                "1",
                mActionDetail.category,
                mActionDetail.positionName,
                mActionDetail.pageName
            )
        }
    }
}
