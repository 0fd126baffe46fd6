/*
 * Forwards a radio group selection to the setting listener as a line spacing change, passing the
 * checked id's position in lineIds.
 */
package app.framework.common.ui.reader

import elritix.io.component.widget.RadioGroupLayout

class ReaderBackgroundGroupListener(private val settingView: ReaderSettingView) : RadioGroupLayout.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroupLayout, checkedId: Int) {
        // If checkedId is not in lineIds, indexOf yields -1 and that value is passed on unchanged.
        settingView.settingListener?.onLineSpacingChanged(settingView.lineIds.indexOf(checkedId))
    }

    override fun onReselected() {
    }
}
