package app.framework.common.ui.reader

import android.widget.SeekBar

/**
 * Sends brightness changes to the setting listener while the user drags the seek bar.
 */
class ReaderSeekCallbackListener(private val settingView: ReaderSettingView) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            // Reads brightnessSeekBar.progress instead of the progress argument, and always passes
            // false. Changes made in code are not sent.
            settingView.settingListener?.onBrightnessChanged(settingView.brightnessSeekBar.progress, false)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
