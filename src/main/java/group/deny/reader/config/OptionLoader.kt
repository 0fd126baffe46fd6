/*
 * Reads reader options from the "reader_option" SharedPreferences into a new OptionConfig and
 * writes them back. loadConfig resolves the theme, then fills each option from its key, falling
 * back to a default config taken from cached or built by createDefaultConfig from display metrics
 * and locale. saveConfig writes the same keys plus theme and language. getPreferences and dpToPx
 * are helpers shared by these paths.
 */
package group.deny.reader.config

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.util.TypedValue
import group.deny.reader.config.OptionConfig.Companion.properties
import java.util.Locale
import readertheme.ReaderThemes

object OptionLoader {

    // cache默认参数
    var cached: OptionConfig? = null

    /**
     * The fresh OptionConfig starts at 0 or true with language zh_CN, so each loaded value that
     * differs raises FLAG_PROPERTIES and a different language raises FLAG_LANG; the first
     * notifyObservers on the result reports them. Options without a public setter are written
     * through their internal delegate with the matching properties entry. The typeface is neither
     * read nor stored, so it stays null.
     */
    fun loadConfig(context: Context): OptionConfig {
        // With no stored id, "default.light" is handed to ReaderThemes.forId.
        val themeId = getPreferences(context).getString("theme_id", "default.light")
        val theme = ReaderThemes.forId(themeId!!)
        val default = cached ?: createDefaultConfig(theme)
        val optionConfig = OptionConfig(theme)
        optionConfig.setPrimaryFontSize(
            getPreferences(context).getInt(
                "primary_font_size",
                default.getPrimaryFontSize()
            )
        )
        val secondIndex = OptionConfig.INDEX_SECONDARY
        val fontSize2 = getPreferences(context).getInt(
            "secondary_font_size",
            default.getSecondaryFontSize()
        )
        optionConfig.secondaryFontSize.setValue(optionConfig, properties[secondIndex], fontSize2)

        val marginTopIndex = OptionConfig.INDEX_MARGIN_TOP
        val marginTop =
            getPreferences(context).getInt("margin_top", default.getMarginTop())
        optionConfig.marginTop.setValue(optionConfig, properties[marginTopIndex], marginTop)

        val marginStartIndex = OptionConfig.INDEX_M_MARGIN_START
        val marginStart =
            getPreferences(context).getInt("margin_start", default.getMarginStart())
        optionConfig.marginStart.setValue(optionConfig, properties[marginStartIndex], marginStart)

        val marginEndIndex = OptionConfig.INDEX_M_MARGIN_END
        val marginEnd =
            getPreferences(context).getInt("margin_end", default.getMarginEnd())
        optionConfig.marginEnd.setValue(optionConfig, properties[marginEndIndex], marginEnd)

        val marginBottomIndex = OptionConfig.INDEX_MARGIN_BOTTOM
        val marginBottom =
            getPreferences(context).getInt("margin_bottom", default.getMarginBottom())
        optionConfig.marginBottom.setValue(
            optionConfig,
            properties[marginBottomIndex],
            marginBottom
        )

        optionConfig.setLineSpaceExtra(
            getPreferences(context).getInt("line_space_extra", default.getLineSpaceExtra())
        )

        val pIndex = OptionConfig.INDEX_P_SPACE_EXTRA
        val pExtra =
            getPreferences(context).getInt("paragraph_space_extra", default.getParagraphSpaceExtra())
        optionConfig.paragraphSpaceExtra.setValue(
            optionConfig,
            properties[pIndex],
            pExtra
        )
        val headerMarginTopIndex = OptionConfig.INDEX_HEADER_MARGIN_TOP
        optionConfig.headerMarginTop.setValue(
            optionConfig,
            properties[headerMarginTopIndex],
            getPreferences(context).getInt("header_margin_top", default.getHeaderMarginTop())
        )

        val headerMarginBottomIndex = OptionConfig.INDEX_HEADER_MARGIN_BOTTOM
        optionConfig.headerMarginBottom.setValue(
            optionConfig,
            properties[headerMarginBottomIndex],
            getPreferences(context).getInt("header_margin_bottom", default.getHeaderMarginBottom())
        )

        optionConfig.setMarginTopExtra(
            getPreferences(context).getInt("margin_top_extra", default.getMarginTopExtra())
        )

        val indentIndex = OptionConfig.INDEX_INDENT
        optionConfig.indent.setValue(
            optionConfig,
            properties[indentIndex],
            getPreferences(context).getBoolean("indent", default.getIndent())
        )
        optionConfig.setJustify(
            getPreferences(context).getBoolean("justify", default.getJustify())
        )
        optionConfig.restoreTheme = getPreferences(context)
            .getString("restoreTheme", default.restoreTheme) ?: ""
        // A stored code is lowercased with the English locale before matching, so "ZH_TW" becomes
        // "zh_tw" and selects zh_TW; an unknown code or a missing key falls back to the default's
        // language.
        val lang = getPreferences(context).getString("lang", null)
        if (lang != null) {
            var result: OptionConfig.LANG? = null
            for (tmp in OptionConfig.LANG.values()) {
                if (tmp.getValue() == lang.lowercase(Locale.ENGLISH)) {
                    result = tmp
                    break
                }
            }
            val finalLang = result ?: default.getLang()
            optionConfig.setLang(finalLang)
        } else {
            optionConfig.setLang(default.getLang())
        }
        return optionConfig
    }

    /**
     * Writes every option except the typeface in one editor batch; apply() updates the in-memory
     * preferences at once and writes to disk in the background. The theme id is stored unchanged
     * here, whereas OptionLoaderSaveClosure writes another id for "default.night".
     */
    fun saveConfig(context: Context, option: OptionConfig) {
        val pref = getPreferences(context)
        with(pref.edit()) {
            putInt("primary_font_size", option.getPrimaryFontSize())
            putInt("secondary_font_size", option.getSecondaryFontSize())
            putInt("margin_top", option.getMarginTop())
            putInt("margin_start", option.getMarginStart())
            putInt("margin_end", option.getMarginEnd())
            putInt("margin_bottom", option.getMarginBottom())
            putInt("line_space_extra", option.getLineSpaceExtra())
            putInt("paragraph_space_extra", option.getParagraphSpaceExtra())
            putInt("header_margin_top", option.getHeaderMarginTop())
            putInt("header_margin_bottom", option.getHeaderMarginBottom())
            putInt("margin_top_extra", option.getMarginTopExtra())
            putBoolean("indent", option.getIndent())
            putBoolean("justify", option.getJustify())
            putString("restoreTheme", option.restoreTheme)
            putString("theme_id", option.getThemeId())
            putString("lang", option.getLang().getValue())
            apply()
        }
    }

    /**
     * Android returns the same cached instance for a given name within the process, so the
     * repeated calls in loadConfig do not reread the file.
     */
    fun getPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("reader_option", Context.MODE_PRIVATE)
    }

    /**
     * Uses system display metrics rather than the given context's resources. Font sizes are
     * converted from sp and rounded by adding 0.5 before truncation: 12sp at a scaled density of
     * 2.625 is 31.5, plus 0.5 gives 32.0, stored as 32.
     */
    fun createDefaultConfig(theme: Theme): OptionConfig {
        val option = OptionConfig(theme)
        val primary = (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            18F,
            Resources.getSystem().displayMetrics
        ) + 0.5F).toInt()
        option.setPrimaryFontSize(primary)

        val secondaryFontSize = (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            12F,
            Resources.getSystem().displayMetrics
        ) + 0.5F).toInt()
        option.secondaryFontSize.setValue(
            option,
            properties[OptionConfig.INDEX_SECONDARY],
            secondaryFontSize
        )

        // dpToPx already adds 0.5, so toInt rounds to the nearest pixel: 8dp at density 2.75 is
        // 22.0, plus 0.5 gives 22.5, stored as 22.
        val marginTop = dpToPx(8F).toInt()
        option.marginTop.setValue(
            option,
            properties[OptionConfig.INDEX_MARGIN_TOP],
            marginTop
        )

        val marginStart = dpToPx(16F).toInt()
        option.marginStart.setValue(
            option,
            properties[OptionConfig.INDEX_M_MARGIN_START],
            marginStart
        )

        val marginEnd = dpToPx(16F).toInt()
        option.marginEnd.setValue(
            option,
            properties[OptionConfig.INDEX_M_MARGIN_END],
            marginEnd
        )

        val marginBottom = dpToPx(8F).toInt()
        option.marginBottom.setValue(
            option,
            properties[OptionConfig.INDEX_MARGIN_BOTTOM],
            marginBottom
        )

        val lineSpaceExtra = dpToPx(12F).toInt()
        option.setLineSpaceExtra(lineSpaceExtra)

        val spaceExtra = dpToPx(8F).toInt()
        option.paragraphSpaceExtra.setValue(
            option,
            properties[OptionConfig.INDEX_P_SPACE_EXTRA],
            spaceExtra
        )
        // header
        val headerMarginTop = dpToPx(32F).toInt()
        option.headerMarginTop.setValue(
            option,
            properties[OptionConfig.INDEX_HEADER_MARGIN_TOP],
            headerMarginTop
        )

        val headerMarginBottom = dpToPx(32F).toInt()
        option.headerMarginBottom.setValue(
            option,
            properties[OptionConfig.INDEX_HEADER_MARGIN_BOTTOM],
            headerMarginBottom
        )

        val topExtra = dpToPx(24F).toInt()
        option.setMarginTopExtra(topExtra)

        option.indent.setValue(option, properties[OptionConfig.INDEX_INDENT], true)

        option.setJustify(true)

        // Only English and Spanish are picked by language; every other language goes to the
        // country check, so zh_CN is chosen only for CN, MY and SG, and anything else, such as
        // fr-FR, gets zh_TW.
        val country = Locale.getDefault().country
        val language = Locale.getDefault().language
        val defaultLang = when (language) {
            "en" -> {
                OptionConfig.LANG.en_US
            }
            "es" -> {
                OptionConfig.LANG.es_ES
            }
            else -> {
                when (country) {
                    "CN", "MY", "SG" -> OptionConfig.LANG.zh_CN
                    else -> OptionConfig.LANG.zh_TW
                }
            }
        }
        // On this fresh config the call raises FLAG_LANG unless the result is zh_CN, the field's
        // starting value.
        option.setLang(defaultLang)

        return option
    }

    /**
     * The result already includes +0.5, so truncating it with toInt rounds to the nearest pixel;
     * used directly as a Float it stays half a pixel above the exact conversion.
     */
    fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            Resources.getSystem().displayMetrics
        ) + 0.5f
    }
}
