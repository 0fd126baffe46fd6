/*
 * Forwards the names the reader screens use to Theme and OptionConfig members; each one only calls
 * the member it maps to and adds no logic.
 */
package group.deny.reader.config

import android.content.Context
import android.graphics.drawable.Drawable

// The names under which the reader screens call the options and themes.
fun Theme.isNight(): Boolean = isDark()
/**
 * background and getBackground are the same call.
 */
fun Theme.background(context: Context, isForSettingsPage: Boolean): Drawable = createBackgroundDrawable(context, isForSettingsPage)
fun Theme.getBackground(context: Context, isForSettingsPage: Boolean): Drawable = createBackgroundDrawable(context, isForSettingsPage)

fun OptionConfig.getTextSize(): Int = getPrimaryFontSize()
fun OptionConfig.setTextSize(value: Int) = setPrimaryFontSize(value)
fun OptionConfig.isNightTheme(): Boolean = isDarkTheme()
fun OptionConfig.isJustify(): Boolean = getJustify()
fun OptionConfig.setLineSpacing(value: Int) = setLineSpaceExtra(value)
fun OptionConfig.addListener(observer: OptionConfig.ConfigObserver) = addObserver(observer)
/**
 * Neither call saves anything: commit and notifyChanged both only call notifyObservers.
 */
fun OptionConfig.commit() = notifyObservers()
fun OptionConfig.notifyChanged() = notifyObservers()
/**
 * dayThemeId is whatever restoreTheme holds.
 */
val OptionConfig.dayThemeId: String get() = restoreTheme
val OptionConfig.isDarkTheme: Boolean get() = isDarkTheme()
val OptionConfig.isNightMode: Boolean get() = isDarkTheme()
