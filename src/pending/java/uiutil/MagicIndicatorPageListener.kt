package uiutil

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * MagicIndicator ViewPager2 事件的监听器
 */
class MagicIndicatorPageListener(private val indicator:
                                 MagicIndicator) : ViewPager2.e_2() {
    /**
     * Every callback is skipped while indicator.c is null, so events arriving before it is set are
     * lost.
     */
    override fun a(position: Int) {
        if (indicator.c != null) {
            indicator.c.a(position)
        }
    }
    /**
     * Position, offset and pixel values are forwarded unchanged.
     */
    override fun b(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (indicator.c != null) {
            indicator.c.c(
                position, positionOffset,
                positionOffsetPixels
            )
        }
    }
    override fun c(position: Int) {
        if (indicator.c != null) {
            indicator.c.b(position)
        }
    }
}
