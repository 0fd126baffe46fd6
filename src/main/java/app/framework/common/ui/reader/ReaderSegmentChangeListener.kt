/*
 * Turns a segment position into a font size for the setting listener.
 */
package app.framework.common.ui.reader

import app.framework.common.widgets.SegmentSeekBar

class ReaderSegmentChangeListener(private val settingView: ReaderSettingView) : SegmentSeekBar.SegmentChangeListener() {
    override fun onProgressChanged(position: Int) {
        // Segment positions start at 1, so position 1 maps to fontSizes[0]. A drag and a commit
        // both send the same size.
        settingView.settingListener?.onFontSizeChanged(settingView.fontSizes[position - 1])
    }

    override fun onProgressCommitted(position: Int) {
        settingView.settingListener?.onFontSizeChanged(settingView.fontSizes[position - 1])
    }
}
