/*
 * Sends an unlock request for the chapter item currently held in selectedItem, with an
 * affordability flag, the auto-unlock checkbox state and the balance type, then tracks the click.
 */
package app.framework.common.ui.reader_group.extra

import android.view.View
import app.ui.binding.UnlockPageBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.util.concurrent.atomic.AtomicReference
import app.model.ChapterDownloadItem
import app.reader.chapter.ReaderBalance

class UnlockClickListener(
    val unlockCallback: (Int, Boolean, Boolean, Int) -> Unit,
    val selectedItem: AtomicReference<ChapterDownloadItem?>,
    val balance: ReaderBalance,
    val binding: UnlockPageBinding
) : View.OnClickListener {
    /**
     * selectedItem must be non-null at click time or the !! throws. For example, realPrice 50
     * against coin 20, premium 20 and dedicatedPremium 10 gives 50 <= 50, so the flag is true.
     */
    override fun onClick(v: View?) {
        // Second argument: whether the whole balance covers the selected item's price
        unlockCallback(
            selectedItem.get()!!.count,
            selectedItem.get()!!.realPrice <= balance.coin + balance.premium + balance.dedicatedPremium,
            binding.autoUnlock.isChecked,
            balance.type
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
