/*
 * Click listener that asks the fragment's activity to handle back, then reports the click to
 * analytics tracking.
 */
package app.framework.common.ui.rewards

import android.view.View

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class BackButtonListener(private val fragment: RewardsFragment) : View.OnClickListener {
  override fun onClick(view: View) {
    fragment.requireActivity().onBackPressed()
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
  }
}
