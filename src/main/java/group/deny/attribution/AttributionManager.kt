/*
 * Resolves an install attribution record from a referrer or clipboard string and reports it to a
 * listener. A referrer string is base64-decoded into JSON, and its "ndpid" is kept in memory and
 * saved through the repository with a timestamp. fetchNdlData then sends that id, the screen size
 * in dp, the language and the device model to the repository. A successful reply clears the saved
 * entry and notifies the listener when relation_status is 1. A failure schedules up to three timed
 * refetches. init must run first, because context, _lang and repo are lateinit.
 */
package group.deny.attribution

import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import group.deny.attribution.core.repository.NdlRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.round
import org.json.JSONObject

class AttributionManager {

    lateinit var _lang: String

    /**
     * Zero until the first retry tick fires; after that it stays nonzero, so a failed refetch does
     * not start a second retry timer.
     */
    private var retryCount: Int = 0
    lateinit var context: Context
    var listener: AttributionListener? = null

    private val subscriptions = CompositeDisposable()
    val retrySubscriptions = CompositeDisposable()
    lateinit var repo: NdlRepository
    private val retryIntervalSeconds = 10L
    private val maxRetries = 3L
    var ndpId = ""
    /**
     * False while an ndpid entry is saved in the repository; the next successful fetch clears that
     * entry and sets this back to true.
     */
    private var cacheClean = true

    private val expiryMillis = 24L * 60L * 60L * 1000L // 24 hours in milliseconds



    /**
     * Notifies onReset before decoding, so the listener drops earlier state even if the new
     * referrer yields no id. When the referrer is null, empty or undecodable, ndpId keeps its
     * previous value for the fetch.
     */
    fun handleReferrer(referrer: String?) {
        if (!referrer.isNullOrEmpty()) {
            listener?.onReset()
            val decoded = decodeBase64(referrer)
            if (decoded.isNotEmpty()) {
                val value = try {
                    JSONObject(decoded)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (value != null && value.has("ndpid") && !value.isNull("ndpid")) {
                    ndpId = value.getString("ndpid")
                    if (ndpId.isNotEmpty()) {
                        // Saves the id with the current epoch milliseconds as a JSON string, for
                        // example {"ndpid":"x","time":1700000000000}.
                        val map = mapOf("ndpid" to ndpId, "time" to System.currentTimeMillis())
                        repo.store(JSONObject(map).toString())
                        cacheClean = false
                    }
                }
            }
        }
        // Runs in every case, including a null or empty referrer.
        fetchNdlData()
    }

    // Hand-written base64 decoder; on malformed input it returns what was decoded so far
    private fun decodeBase64(input: String): String {
        var output = ""
        try {
            // Drops every character outside the base64 alphabet, such as whitespace or URL
            // separators, before the input is read in groups of four.
            val cleaned = Regex("[^A-Za-z0-9+/=]").replace(input, "")
            var i = 0
            while (i < cleaned.length - 1) {
                val enc1 = BASE64_KEYS.indexOf(cleaned[i++])
                val enc2 = BASE64_KEYS.indexOf(cleaned[i++])
                val enc3 = BASE64_KEYS.indexOf(cleaned[i++])
                val enc4 = BASE64_KEYS.indexOf(cleaned[i++])
                // Each group of four 6-bit indexes gives up to three characters. For "TWFu" the
                // indexes are 19, 22, 5 and 46, which give 77, 97 and 110, that is "Man".
                val chr2 = ((enc2 and 0xf) shl 4) or (enc3 shr 2)
                val chr3 = ((enc3 and 3) shl 6) or enc4
                output += ((enc1 shl 2) or (enc2 shr 4)).toChar()
                // Index 64 is '=', the padding sign, so that position yields no character.
                if (enc3 != 64) {
                    output += chr2.toChar()
                }
                if (enc4 != 64) {
                    output += chr3.toChar()
                }
            }
        } catch (e: Exception) {
        }
        return output
    }


    /**
     * Returns without doing anything before init has set the context. The width and height are
     * read as real display pixels on all API levels, using window metrics from API 30 (R) onward.
     */
    fun fetchNdlData() {
        if (!::context.isInitialized) return
        val widthManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val screenWidth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            widthManager.currentWindowMetrics.bounds.width()
        } else {
            val point = Point()
            widthManager.defaultDisplay.getRealSize(point)
            point.x
        }
        val widthDp = try {
            // Pixels are converted to dp using the system density. For example, 1080 px at 480 dpi
            // gives 1080 / 3.0 = 360.
            round(screenWidth / (Resources.getSystem().displayMetrics.densityDpi / 160.0)).toInt()
        } catch (e: Exception) {
            0
        }
        val heightManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val screenHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            heightManager.currentWindowMetrics.bounds.height()
        } else {
            val point = Point()
            heightManager.defaultDisplay.getRealSize(point)
            point.y
        }
        val heightDp = try {
            round(screenHeight / (Resources.getSystem().displayMetrics.densityDpi / 160.0)).toInt()
        } catch (e: Exception) {
            0
        }
        val consumer = repo.fetchNdl(widthDp, heightDp, ndpId, _lang.lowercase(Locale.ROOT), Build.MODEL)
            .doOnSuccess { data ->
                if (retrySubscriptions.size() > 0) retrySubscriptions.clear()
                // Removes the saved ndpid entry only after the server has answered.
                if (!cacheClean) { repo.clear(); cacheClean = true }
                if (data.relation_status == 1) {
                    listener?.onAttribution(data)
                }
            }
            .doOnError {
                // Emits at 10, 20 and 30 seconds and then completes. Each tick calls fetchNdlData
                // again, and a successful fetch clears retrySubscriptions, which cancels the
                // remaining ticks.
                if (retryCount == 0) {
                    val subscription = Observable.interval(
                        retryIntervalSeconds, retryIntervalSeconds,
                        TimeUnit.SECONDS
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .take(maxRetries)
                        .subscribe { t ->
                            retryCount = t.toInt() + 1
                            fetchNdlData()
                        }
                    retrySubscriptions.add(subscription)
                }
            }
            .subscribe({ }, { })
        // The empty error handler keeps RxJava from raising an unhandled-error exception after
        // doOnError has run.
        subscriptions.add(consumer)
    }

    /** Sets what fetchNdlData needs: the app context, the language sent, the store and the listener. */
    fun init(context: Context, language: String, store: NdlRepository, listener: AttributionListener?) {
        // The application context is kept, so the shared instance does not hold the caller's
        // context.
        this.context = context.applicationContext
        _lang = language
        repo = store
        this.listener = listener
    }

    /**
     * Calls handleReferrer(null), and so a fetch, when the clipboard is empty. Text that does not
     * contain the prefix is ignored and no fetch happens. Otherwise every occurrence of the prefix
     * is removed, and the rest is handled as the referrer.
     */
    fun handleClipboard(prefix: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboard.primaryClip
        val text = if (clip != null && clip.itemCount > 0) {
            clip.getItemAt(0).coerceToText(context).toString()
        } else {
            null
        }
        if (text.isNullOrEmpty()) {
            handleReferrer(null)
        } else {
            if (text.contains(prefix)) {
                val referrer = text.replace(prefix, "")
                handleReferrer(referrer)
            }
        }
    }
    companion object {
        private const val BASE64_KEYS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/="

        /**
         * One instance is shared for the whole process and created on first access under a lock.
         */
        val instance: Lazy<AttributionManager> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AttributionManager()
        }
    }
}
