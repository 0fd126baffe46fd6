package group.deny.goodbook.common.config

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.core.graphics.ColorUtils
import app.book.ImageEntity
import com.elritix.common.network.model.ImageModel
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import java.util.UUID

/**
 * Density-independent sizes to pixels, at the screen's density. Whole dp give whole pixels
 * (rounded); fractional dp give fractional pixels. The code also reaches this under the name
 * DensityUtils. Beside them: a colour with another alpha, a list search, and the jobs of the
 * coroutine scopes that the start launches.
 */
object DimenUtils {
    private val metrics get() = Resources.getSystem().displayMetrics

    /** Installed by MatrixApplication at start. */
    var handler: app.framework.common.RuleConfigHandler? = null

    var adapter: app.framework.common.DimenAdapter? = null

    /** A network cover as the local database stores it. */
    @JvmStatic
    fun transToImageEntity(cover: ImageModel) = ImageEntity(cover.vert, cover.horz)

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

    /** The colour with its alpha replaced by [alpha] (0..255). */
    fun adjustColor(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)

    /** The index of the first item that matches, or -1. */
    fun <T> findIndex(list: List<T>, predicate: (T) -> Boolean): Int = list.indexOfFirst(predicate)

    /** A job whose children fail alone, for a scope that is never cancelled. */
    fun newJob(): Job = SupervisorJob()

    fun createJob(): Job = SupervisorJob()

    /**
     * The device's lasting identity: the advertising id when there is one, otherwise an id made
     * once on this install and kept in the "device" preferences.
     */
    fun createIdentity(deviceId: String, context: Context): String {
        if (deviceId.isNotBlank()) return deviceId
        val prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE)
        return prefs.getString("identity", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("identity", it).apply()
        }
    }

    /** The link a click opened, kept under the page it was opened from. */
    fun saveSourceId(sourceId: String, page: String) { MMKV.defaultMMKV().encode("source_id:$page", sourceId) }

    /** The source a click names, kept under the page it was made on. */
    fun saveSource(source: String, page: String) { MMKV.defaultMMKV().encode("source:$page", source) }

    /** A stored download row as the download screens show it. */
    @JvmStatic
    fun transToBook(entity: app.book.DownloadEntity) = app.model.Download(
        entity.userId, entity.bookId, entity.bookName, entity.subClassName, entity.cover?.toCover(),
        entity.downloadState, entity.downloadedChapterNum, entity.chapterId, entity.updateTime,
        entity.downloadingChapterNum
    )
}
