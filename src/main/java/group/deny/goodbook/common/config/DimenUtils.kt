package group.deny.goodbook.common.config

import android.content.res.Resources
import android.util.TypedValue

/**
 * Density-independent sizes to pixels, at the screen's density. Whole dp give whole pixels
 * (rounded); fractional dp give fractional pixels. The code also reaches this under the name
 * DensityUtils.
 */
object DimenUtils {
    private val metrics get() = Resources.getSystem().displayMetrics

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * metrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * metrics.density

    @JvmStatic
    fun dp(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun dp(dp: Float): Float = dpToPx(dp)

    @JvmStatic
    fun dp2px(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun dp2px(dp: Float): Float = dpToPx(dp)

    @JvmStatic
    fun dip(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun px(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun dpToPxFloat(dp: Number): Float = dpToPx(dp.toFloat())

    @JvmStatic
    fun toPx(dp: Number): Float = dpToPx(dp.toFloat())

    @JvmStatic
    fun spToPx(sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics)
}
