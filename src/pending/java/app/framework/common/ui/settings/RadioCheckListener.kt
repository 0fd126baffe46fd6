/*
 * Handles radio group changes by launching updateRadioGroup in a coroutine from a scope obtained
 * for the fragment, then reporting the change to the analytics helper right away without waiting.
 */
package app.framework.common.ui.settings

import android.widget.RadioGroup
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.launch

class RadioCheckListener(val fragment: SettingsFragment) :
  RadioGroup.OnCheckedChangeListener {
  override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
    val settingsFragment = fragment
    v6.a_2.y(settingsFragment).launch {
      updateRadioGroup(group, settingsFragment)
    }
    SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
  }
}
