/*
 * Holds the reader's layout and appearance options and tells registered observers which groups of
 * them changed. Each numeric or boolean option lives in a NotifyingProperty delegate that is read
 * and written through the companion's properties array. Every real change ORs FLAG_PROPERTIES into
 * dirtyFlags, while setTheme and setLang set their own flags. Nothing reaches observers until
 * notifyObservers runs, which reports the collected flags once and clears them, so callers can
 * batch many setters before one notification.
 */
package group.deny.reader.config

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable

class OptionConfig(
    theme: Theme
) {

    /**
     * Replaced only by setTheme, which also records restoreTheme and marks the theme flag.
     */
    var theme: Theme = theme
        private set

    /**
     * Each entry's value is the lowercase code that OptionLoader stores under "lang" and matches
     * when loading.
     */
    enum class LANG(private val value: String) {
        zh_CN("zh_cn"),
        zh_TW("zh_tw"),
        en_US("en_us"),
        es_ES("es_es");


        fun getValue(): String {
            return this.value
        }
    }

    /**
     * Shared by every delegate below and called only after a set that changes the value, so
     * initial values and repeated identical sets leave the flags untouched; it reads dirtyFlags
     * only when invoked, so declaring it before that field is fine.
     */
    private val onPropertyChanged: () -> Unit = { dirtyFlags = dirtyFlags or FLAG_PROPERTIES }

    /**
     * Bit set of FLAG_PROPERTIES, FLAG_LANG and FLAG_THEME gathered since the last
     * notifyObservers.
     */
    private var dirtyFlags = 0

    /**
     * Internal delegates are also set directly by OptionLoader with the matching properties entry;
     * private ones change only through this class's setters.
     */
    private val primaryFontSize =
        NotifyingProperty(onChanged = onPropertyChanged, initialValue = 0)
    internal val secondaryFontSize =
        NotifyingProperty(onChanged = onPropertyChanged, initialValue = 0)

    internal val marginTop = NotifyingProperty(onChanged = onPropertyChanged, initialValue = 0)
    internal val marginStart = NotifyingProperty(onChanged = onPropertyChanged, initialValue = 0)
    internal val marginEnd = NotifyingProperty(onChanged = onPropertyChanged, initialValue = 0)
    internal val marginBottom = NotifyingProperty(onChanged = onPropertyChanged, initialValue = 0)

    private val lineSpaceExtra = NotifyingProperty(onChanged = onPropertyChanged, initialValue = 0)
    internal val paragraphSpaceExtra =
        NotifyingProperty(onChanged = onPropertyChanged, initialValue = 0)

    private val marginTopExtra = NotifyingProperty(onChanged = onPropertyChanged, initialValue = 0)
    /**
     * Changed through setLang, which raises FLAG_LANG rather than FLAG_PROPERTIES.
     */
    private var lang: LANG = LANG.zh_CN

    internal val headerMarginTop = NotifyingProperty(onChanged = onPropertyChanged, initialValue = 0)
    internal val headerMarginBottom =
        NotifyingProperty(onChanged = onPropertyChanged, initialValue = 0)

    internal val indent = NotifyingProperty(onChanged = onPropertyChanged, initialValue = true)
    /**
     * Plain field, so writing it raises no flag; setTheme fills it with the id of the light theme
     * being left when switching to a dark one.
     */
    var restoreTheme: String = ""

    private val justify = NotifyingProperty(onChanged = onPropertyChanged, initialValue = true)

    private val typeface =
        NotifyingProperty<Typeface?>(onChanged = onPropertyChanged, initialValue = null)


    /**
     * Created on the first addObserver; until then notifyObservers still clears the flags but
     * calls nobody.
     */
    private var observers: ArrayList<ConfigObserver>? = null

    /**
     * The property argument only identifies the option to the delegate's callbacks, which here
     * ignore it, yet each INDEX constant must still point at its own entry in properties.
     */
    fun getPrimaryFontSize(): Int {
        return primaryFontSize.getValue(
            thisRef = this,
            property = properties[INDEX_PRIMARY]
        )
    }

    fun getSecondaryFontSize(): Int {
        return secondaryFontSize.getValue(
            thisRef = this,
            property = properties[INDEX_SECONDARY]
        )
    }

    fun getMarginTop(): Int {
        return marginTop.getValue(
            thisRef = this,
            property = properties[INDEX_MARGIN_TOP]
        )
    }

    fun getMarginStart(): Int {
        return marginStart.getValue(
            thisRef = this,
            property = properties[INDEX_M_MARGIN_START]
        )
    }

    fun getMarginEnd(): Int {
        return marginEnd.getValue(
            thisRef = this,
            property = properties[INDEX_M_MARGIN_END]
        )
    }

    fun getMarginBottom(): Int {
        return marginBottom.getValue(
            thisRef = this,
            property = properties[INDEX_MARGIN_BOTTOM]
        )
    }

    fun getLineSpaceExtra(): Int {
        return lineSpaceExtra.getValue(
            thisRef = this,
            property = properties[INDEX_LINE_SPACE_EXTRA]
        )
    }

    fun getParagraphSpaceExtra(): Int {
        return paragraphSpaceExtra.getValue(
            thisRef = this,
            property = properties[INDEX_P_SPACE_EXTRA]
        )
    }

    fun getMarginTopExtra(): Int {
        return marginTopExtra.getValue(
            thisRef = this,
            property = properties[INDEX_MARGIN_TOP_EXTRA]
        )
    }

    fun getHeaderMarginTop(): Int {
        return headerMarginTop.getValue(
            thisRef = this,
            property = properties[INDEX_HEADER_MARGIN_TOP]
        )
    }

    fun getHeaderMarginBottom(): Int {
        return headerMarginBottom.getValue(
            thisRef = this,
            property = properties[INDEX_HEADER_MARGIN_BOTTOM]
        )
    }

    fun getIndent(): Boolean {
        return indent.getValue(
            thisRef = this,
            property = properties[INDEX_INDENT]
        )
    }

    fun getJustify(): Boolean {
        return justify.getValue(
            thisRef = this,
            property = properties[INDEX_JUSTIFY]
        )
    }

    fun getThemeId(): String {
        return theme.getId()
    }

    fun isDarkTheme(): Boolean {
        return theme.isDark()
    }

    fun getBackgroundColor(): Int {
        return theme.getAccentColor()
    }

    fun getTextColor(): Int {
        return theme.getTextColor()
    }

    fun getBackgroundDrawable(context: Context): Drawable {
        return theme.createBackgroundDrawable(context, false)
    }

    /**
     * Copies and clears the flags before calling observers, so a setter run inside a callback
     * starts a new batch for the next call. Example: setLang to a new language plus
     * setJustify(false) gives 4 or 2 = 6, and each observer gets themeChanged=false,
     * propertyChanged=true, langChanged=true.
     */
    fun notifyObservers() {
        val n = dirtyFlags
        if (n > 0) {
            dirtyFlags = 0
            observers?.forEach { observer ->
                observer.onOptionsChanged(
                    themeChanged = (n and FLAG_THEME) > 0,
                    propertyChanged = (n and FLAG_PROPERTIES) > 0,
                    langChanged = (n and FLAG_LANG) > 0
                )
            }
        }
    }

    /**
     * The same observer added twice is stored twice and notified twice per notifyObservers call.
     */
    fun addObserver(observer: ConfigObserver) {
        if (this.observers == null) {
            this.observers = arrayListOf()
        }
        this.observers?.add(observer)
    }

    fun setPrimaryFontSize(value: Int) {
        primaryFontSize.setValue(
            thisRef = this,
            property = properties[INDEX_PRIMARY],
            value = value
        )
    }

    /**
     * FLAG_THEME is set even when newTheme equals the current theme, unlike the property and
     * language setters, which skip unchanged values.
     */
    fun setTheme(newTheme: Theme) {
        if (newTheme.isDark() && !theme.isDark()) {
            restoreTheme = theme.getId()
        }
        theme = newTheme
        dirtyFlags = dirtyFlags or FLAG_THEME
    }

    fun setLineSpaceExtra(value: Int) {
        lineSpaceExtra.setValue(
            thisRef = this,
            property = properties[INDEX_LINE_SPACE_EXTRA],
            value = value
        )
    }

    fun setMarginTopExtra(value: Int) {
        marginTopExtra.setValue(
            thisRef = this,
            property = properties[INDEX_MARGIN_TOP_EXTRA],
            value = value
        )
    }

    fun getLang(): LANG {
        return lang
    }

    /**
     * An unchanged language returns early, so no FLAG_LANG is raised.
     */
    fun setLang(lang: LANG) {
        if (this.lang == lang) {
            return
        }
        this.lang = lang
        dirtyFlags = dirtyFlags or FLAG_LANG
    }

    fun setIndent(value: Boolean) {
        indent.setValue(
            thisRef = this,
            property = properties[INDEX_INDENT],
            value = value
        )
    }

    fun setJustify(value: Boolean) {
        justify.setValue(
            thisRef = this,
            property = properties[INDEX_JUSTIFY],
            value = value
        )
    }

    fun getTypeface(): Typeface? {
        return typeface.getValue(
            thisRef = this,
            property = properties[INDEX_TYPEFACE]
        )
    }

    fun setTypeface(value: Typeface?) {
        typeface.setValue(
            thisRef = this,
            property = properties[INDEX_TYPEFACE],
            value = value
        )
    }

    companion object {
        const val INDEX_PRIMARY = 0
        const val INDEX_SECONDARY = 1
        const val INDEX_MARGIN_TOP = 2
        const val INDEX_M_MARGIN_START = 3
        const val INDEX_M_MARGIN_END = 4
        const val INDEX_MARGIN_BOTTOM = 5
        const val INDEX_LINE_SPACE_EXTRA = 6
        const val INDEX_P_SPACE_EXTRA = 7
        const val INDEX_MARGIN_TOP_EXTRA = 8
        const val INDEX_HEADER_MARGIN_TOP = 9
        const val INDEX_HEADER_MARGIN_BOTTOM = 10
        const val INDEX_INDENT = 11
        const val INDEX_JUSTIFY = 12
        const val INDEX_TYPEFACE = 13

        /**
         * Distinct single bits, so they can be ORed together in dirtyFlags and tested separately
         * with and.
         */
        const val FLAG_PROPERTIES = 1 shl 1 // 2
        const val FLAG_LANG = 1 shl 2 // 4
        const val FLAG_THEME = 1 shl 3 // 8

        /**
         * Order must match the INDEX constants: entry i is the KProperty passed for the option
         * whose index is i, for example properties[6] is lineSpaceExtra.
         */
        val properties = arrayOf(
            OptionConfig::primaryFontSize,
            OptionConfig::secondaryFontSize,
            OptionConfig::marginTop,
            OptionConfig::marginStart,
            OptionConfig::marginEnd,
            OptionConfig::marginBottom,
            OptionConfig::lineSpaceExtra,
            OptionConfig::paragraphSpaceExtra,
            OptionConfig::marginTopExtra,
            OptionConfig::headerMarginTop,
            OptionConfig::headerMarginBottom,
            OptionConfig::indent,
            OptionConfig::justify,
            OptionConfig::typeface
        )
    }

    /**
     * Called once per notifyObservers that finds pending flags, each boolean telling whether that
     * group changed since the previous delivery.
     */
    interface ConfigObserver {
        fun onOptionsChanged(themeChanged: Boolean, propertyChanged: Boolean, langChanged: Boolean)
    }
}
