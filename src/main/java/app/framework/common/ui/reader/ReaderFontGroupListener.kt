/*
 * Applies a theme choice from the radio group. It looks up the theme name by index and passes it
 * to the setting listener. It picks white or normal font-size icons. It marks every label selected
 * only for "night_theme", then updates the font progress for that theme.
 */
package app.framework.common.ui.reader

import com.cozyread.app.R
import elritix.io.component.widget.RadioGroupLayout

class ReaderFontGroupListener(private val settingView: ReaderSettingView) : RadioGroupLayout.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroupLayout, checkedIndex: Int) {
        val fontName = settingView.themeNames.getValue(checkedIndex)
        settingView.settingListener?.onThemeChanged(fontName)
        if (fontName == "night_theme") {
            settingView.fontBigView.setImageResource(R.drawable.ic_reader_font_big_white)
            settingView.fontSmallView.setImageResource(R.drawable.ic_reader_font_small_white)
        } else {
            settingView.fontBigView.setImageResource(R.drawable.ic_reader_font_big)
            settingView.fontSmallView.setImageResource(R.drawable.ic_reader_font_small)
        }
        // isSelected is true only for "night_theme", so views can swap to their night state
        // through selector resources.
        settingView.progressText.isSelected = fontName == "night_theme"
        settingView.catalogView.isSelected = fontName == "night_theme"
        settingView.modeView.isSelected = fontName == "night_theme"
        settingView.settingsDisplayView.isSelected = fontName == "night_theme"
        settingView.sendCommentsView.isSelected = fontName == "night_theme"
        settingView.brightnessLabel.isSelected = fontName == "night_theme"
        settingView.themeLabel.isSelected = fontName == "night_theme"
        settingView.fontLabel.isSelected = fontName == "night_theme"
        settingView.lineLabel.isSelected = fontName == "night_theme"
        settingView.animationLabel.isSelected = fontName == "night_theme"
        settingView.fontSystemView.isSelected = fontName == "night_theme"
        settingView.fontLatoView.isSelected = fontName == "night_theme"
        settingView.fontLibreView.isSelected = fontName == "night_theme"
        settingView.paragraphCommentsText.isSelected = fontName == "night_theme"
        settingView.autoUnlockText.isSelected = fontName == "night_theme"
        settingView.bottomLabel.isSelected = fontName == "night_theme"

        // Runs last, after the icons and label states are set.
        settingView.setFontProgress(fontName)
    }

    override fun onReselected() {
    }
}
