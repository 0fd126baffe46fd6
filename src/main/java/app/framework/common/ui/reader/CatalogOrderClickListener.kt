package app.framework.common.ui.reader

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * The catalog's lower pointer, shown while the current chapter lies below the visible rows: it
 * scrolls down to that chapter over 200 ms, as the upper pointer (ReaderBookmarkClickListener 0)
 * scrolls up to it.
 */
class CatalogOrderClickListener(private val fragment: ReaderFragment, private val actionType: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.mBinding.readerCatalog.smoothScrollToPositionFromTop(maxOf(fragment.catalogPosition - 1, 0), 0, 200)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
