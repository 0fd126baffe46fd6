/*
 * Keeps the chapter progress text in step with the seek bar and sends user drags to the menu
 * listener.
 */
package app.framework.common.ui.reader

import android.widget.SeekBar

class ReaderSeekTextListener(private val settingView: ReaderSettingView) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Shows a 1-based count, for example progress 0 with max 9 gives "1/10". This runs for
        // changes made in code too.
        settingView.progressText.text = "${progress + 1}/${settingView.progressSeekBar.max + 1}"
        if (fromUser) {
            settingView.menuListener?.onProgressChanged(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
