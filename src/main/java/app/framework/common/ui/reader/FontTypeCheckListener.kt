/*
 * Maps the checked radio button in the reader settings to a font type and hands it to the setting
 * view's listener. It then reports the change to the analytics auto-tracker.
 */
package app.framework.common.ui.reader

import android.widget.RadioGroup
import com.cozyread.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class FontTypeCheckListener(
    private val settingView: ReaderSettingView
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(
        radioGroup: RadioGroup,
        checkedId: Int
    ) {
        settingView.settingListener?.run {
            onTextFontChanged(
                when (checkedId) {
                    R.id.reader_setting_font_lato ->
                        TextFontType.LATO
                    R.id.reader_setting_font_libre ->
                        TextFontType.LIBRE
                    else -> TextFontType.SYSTEM
                }
            )
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, checkedId)
    }
}
