/*
 * One click listener shared by three screens, with the tag choosing how the target is cast. Tag 0
 * means the batch subscribe fragment and tag 1 means the more dialog; any other tag means the
 * settings view. A mismatched target throws ClassCastException, and each branch reports the click
 * to analytics last.
 */
package app.framework.common.ui.reader

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class SendCommentsClickListener(
    private val target: Any,
    private val _tag: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (_tag) {
            0 -> {
                val fragment = target as BatchSubscribeFragment
                fragment.selectTab(view)
                fragment.mBinding.loading.visibility = View.VISIBLE
                fragment.viewModel
                    .countRequests
                    .onNext(fragment.viewModel.availableIds.value?.size ?: 0)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                val dialog = target as ReaderMoreDialog
                dialog.onShowCommentsChanged?.invoke(dialog.mBinding.showCommentsSwitch.isChecked)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                val view1 = target as ReaderSettingView
                view1.menuListener?.onCommentClick()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
