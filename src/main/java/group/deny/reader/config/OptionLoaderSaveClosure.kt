/*
 * Writes an OptionConfig's options into a SharedPreferences editor under the keys
 * OptionLoader.loadConfig reads, as a function object usable wherever an (Editor) -> Unit is
 * expected.
 */
package group.deny.reader.config

import android.content.SharedPreferences

internal class OptionLoaderSaveClosure(
    val option: OptionConfig
) : (SharedPreferences.Editor) -> Unit {

    /**
     * Only stages values: the caller has to apply or commit the editor afterwards. The typeface is
     * not written, so it is not restored on load.
     */
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.putInt("primary_font_size", option.getPrimaryFontSize())
        editor.putInt("secondary_font_size", option.getSecondaryFontSize())
        editor.putInt("margin_top", option.getMarginTop())
        editor.putInt("margin_start", option.getMarginStart())
        editor.putInt("margin_end", option.getMarginEnd())
        editor.putInt("margin_bottom", option.getMarginBottom())
        editor.putInt("line_space_extra", option.getLineSpaceExtra())
        editor.putInt("paragraph_space_extra", option.getParagraphSpaceExtra())
        editor.putInt("header_margin_top", option.getHeaderMarginTop())
        editor.putInt("header_margin_bottom", option.getHeaderMarginBottom())
        editor.putInt("margin_top_extra", option.getMarginTopExtra())
        editor.putBoolean("indent", option.getIndent())
        editor.putBoolean("justify", option.getJustify())
        editor.putString("restoreTheme", option.restoreTheme)
        // the night theme id is not stored as such; "default.theme" is saved in its place
        if (option.getThemeId() == "default.night") {
            editor.putString("theme_id", "default.theme")
        } else {
            editor.putString("theme_id", option.getThemeId())
        }
        editor.putString("lang", option.getLang().getValue())
    }
}
