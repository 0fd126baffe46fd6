package uiutil

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * MagicIndicator ViewPager2 事件的监听器
 */
class MagicIndicatorPageListener(private val indicator:
                                 MagicIndicator) : ViewPager2.OnPageChangeCallback() {
    /**
     * Every callback is skipped while the indicator has no navigator, so events arriving before it
     * is set are lost.
     */
    override fun onPageScrollStateChanged(position: Int) {
        if (indicator.navigator != null) {
            indicator.navigator.onPageScrollStateChanged(position)
        }
    }
    /**
     * Position, offset and pixel values are forwarded unchanged.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (indicator.navigator != null) {
            indicator.navigator.onPageScrolled(
                position, positionOffset,
                positionOffsetPixels
            )
        }
    }
    override fun onPageSelected(position: Int) {
        if (indicator.navigator != null) {
            indicator.navigator.onPageSelected(position)
        }
    }
}
