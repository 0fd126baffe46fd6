/*
 * Forwards a click to itemClickCallback with the stored name and the item's sectionId as a string;
 * item must be a Book or the cast throws.
 */
package app.framework.common.ui.reader_group.extra

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.model.Book

class ItemClickListener(
    val itemClickCallback: (String, String) -> Unit,
    val name: String,
    val item: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        itemClickCallback(name, (item as Book).sectionId.toString())
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
