/*
 * Handles two reader buttons, chosen by type: 0 closes the catalog drawer, and any other value
 * scrolls the catalog to the current chapter. Both paths report the click for analytics.
 */
package app.framework.common.ui.reader_group

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.binding.ReaderGroupFragBinding as ReaderBinding2

class ReaderClickListener(val fragment: WelvaNoFragment, val type: Int) : View.OnClickListener{
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                (fragment.mBinding as ReaderBinding2).drawerLayout.close()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                // Scrolls the catalog to the chapter currently being read.
                val position = fragment.chapterIndexOf(fragment.mViewModel.currentChapter().chapterId)
                (fragment.mBinding as ReaderBinding2).catalogList.setSelection(position)
                // Makes ReaderScrollListener refresh the scroll state on its next scroll callback,
                // even when neither end of the list is visible.
                fragment.isCatalogLocating = true
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
