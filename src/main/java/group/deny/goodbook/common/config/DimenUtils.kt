package group.deny.goodbook.common.config

import android.content.res.Resources
import androidx.core.graphics.ColorUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.math.roundToInt

/**
 * Small helpers the screens and the start share: dp to pixels, a colour with another alpha, a
 * list search and jobs for the coroutine scopes that the start launches.
 */
object DimenUtils {

    private val density: Float
        get() = Resources.getSystem().displayMetrics.density

    /** dp to whole pixels, rounded. */
    fun dpToPx(dp: Int): Int = (dp * density).roundToInt()

    fun dp(dp: Int): Int = dpToPx(dp)

    fun dip(dp: Int): Int = dpToPx(dp)

    fun px(dp: Int): Int = dpToPx(dp)

    fun z(dp: Int): Int = dpToPx(dp)

    /** The colour with its alpha replaced by [alpha] (0..255). */
    fun adjustColor(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)

    /** The index of the first item that matches, or -1. */
    fun <T> findIndex(list: List<T>, predicate: (T) -> Boolean): Int = list.indexOfFirst(predicate)

    /** A job whose children fail alone, for a scope that is never cancelled. */
    fun newJob(): Job = SupervisorJob()

    fun createJob(): Job = SupervisorJob()
}
