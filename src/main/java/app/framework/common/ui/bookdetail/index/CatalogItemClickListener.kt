/*
 * Opens the reader at the tapped chapter, taken from the fragment's adapter by row position. The
 * book id is parsed as an integer, falling back to 0, and the open is tagged "catalog". The click
 * is then reported to analytics.
 */
package app.framework.common.ui.bookdetail.index

import android.view.View
import android.widget.AdapterView
import app.framework.common.ui.reader.ReaderActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CatalogItemClickListener(private val fragment: BookIndexFragment) :
    AdapterView.OnItemClickListener {

    override fun onItemClick(
        parent: AdapterView<*>?, clickedView: View, position: Int, id: Long
    ) {
        // Position indexes the adapter's list directly, so the list must match the rows shown.
        val data = fragment.mAdapter.list[position]
        ReaderActivity.Navigator.start(
            fragment.requireContext(), fragment.bookId.toIntOrNull() ?: 0, data.id, "catalog"
        )

        SensorsDataAutoTrackHelper.trackListView(parent, clickedView, position)
    }
}
