package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View
import app.framework.common.ui.reader.ReaderSettingView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Shared click listener; kind picks the owner. 12: the reader settings' system-brightness button,
 * which switches between the system's brightness and the panel's slider.
 */
class EpoxyModelClickListener(private val owner: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            12 -> {
                val settingView = owner as ReaderSettingView
                // The slider is enabled exactly when the manual brightness is in use.
                val useSystem = settingView.brightnessSeekBar.isEnabled
                settingView.setBrightness(useSystem)
                settingView.settingListener?.onBrightnessChanged(settingView.brightnessSeekBar.progress, useSystem)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
