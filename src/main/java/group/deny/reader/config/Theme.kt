/*
 * Describes a reader color theme: an id that OptionConfig persists and compares, a dark flag,
 * accent and text colors, and a background drawable factory.
 */
package group.deny.reader.config

import android.content.Context
import android.graphics.drawable.Drawable

interface Theme {

    /**
     * 主题id
     */
    fun getId(): String

    /**
     * 是否是深色模式
     *
     * @return true:深色模式，false:浅色模式
     */
    fun isDark(): Boolean

    /**
     * 主题色
     */
    fun getAccentColor(): Int

    fun getTextColor(): Int


    fun createBackgroundDrawable(context: Context, isForSettingsPage: Boolean): Drawable
}
