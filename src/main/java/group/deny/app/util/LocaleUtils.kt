/*
 * Maps locales to the app's supported set and to integer language codes, and reads the device's
 * first system locale.
 */
package group.deny.app.util

import android.content.res.Resources
import android.os.Build

import java.util.Locale

object LocaleUtils {


    private val DOLLAR_COUNTRIES: Set<String> = setOf(
        "CN", // 中国
        "SG", // 新加坡
        "MY" // 马来西亚
    )

    // 语言环境标准化
    fun normalizeLocale(locale: Locale?): Locale {
        // A null locale falls back to the JVM default, and then only the language decides the
        // result: th gives th-TH, vi gives vi-VN, and any unlisted language, zh included, gives
        // en-US.
        val safeLocale = locale ?: Locale.getDefault()
        val language = safeLocale.language
        val scriptTag = safeLocale.script.lowercase()
        val country = safeLocale.country
        System.out.javaClass

        return when (language) {
            "en" -> {
                return Locale.US
            }

            "es" -> {
                Locale("es","es")
            }

            "th" -> {
                Locale("th","TH")
            }

            "vi" -> {
                Locale("vi","VN")
            }

            // 其他语言
            else -> Locale.US
        }
    }

    fun getSystemLocale(): Locale {
        // API 24 added the locale list; older releases only have the single locale field.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Resources.getSystem().configuration.locales[0]
        } else {
            Resources.getSystem().configuration.locale
        }
    }

    fun getLanguageCode(locale: Locale): Int {
        val language = locale.language
        // Both in and id map to 11, and any other language, such as fr, throws; every language
        // normalizeLocale returns has a code.
        return when (language) {
            "in", "id" -> 11
            "th" -> 17
            "zh" -> 1
            "vi" -> 15
            "es" -> 9
            "en" -> 7
            "tl" -> 23
            "ru" -> 21
            "pt" -> 13
            else -> throw UnsupportedOperationException("This is not a supported Locale!")
        }
    }

    /** The device's first language (the app's own locale may differ). */
    fun getSystemFirstLocale(): Locale =
        android.content.res.Resources.getSystem().configuration.locales[0]
}
