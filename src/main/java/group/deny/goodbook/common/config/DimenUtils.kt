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

    fun dpToPx(dp: Int): Int = (dp * metrics.density + 0.5f).toInt()

    fun dpToPx(dp: Float): Float = dp * metrics.density

    fun dp(dp: Int): Int = dpToPx(dp)

    fun dp(dp: Float): Float = dpToPx(dp)

    fun dp2px(dp: Int): Int = dpToPx(dp)

    fun dp2px(dp: Float): Float = dpToPx(dp)

    fun dip(dp: Int): Int = dpToPx(dp)

    fun px(dp: Int): Int = dpToPx(dp)

    fun dpToPxFloat(dp: Number): Float = dpToPx(dp.toFloat())

    fun toPx(dp: Number): Float = dpToPx(dp.toFloat())

    fun spToPx(sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics)
}
