/*
 * On click, empties the nickname field in the fragment's binding and then reports the click to the
 * analytics auto-track helper.
 */
package app.framework.common.ui.profile

import android.view.View
import binding.AccountCenterBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ClearInputClickListener(
    val fragment: ProfileFragment,
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        (fragment.mBinding as AccountCenterBinding).nickName.text?.clear()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
