package app.framework.common.ui.reader

import elritix.io.component.widget.RadioGroupLayout

/**
 * The page-turn animation group: the checked option's place in animationIds is the new animation.
 */
class ReaderSettingCheckListener(private val settingView: ReaderSettingView) : RadioGroupLayout.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroupLayout, checkedId: Int) {
        settingView.settingListener?.onAnimationChanged(settingView.animationIds.indexOf(checkedId))
    }

    override fun onReselected() {
    }
}
