package app.framework.common.ui.reader_group

import preference.PreferenceStore

/**
 * The reader's own choices kept across restarts in the app's preferences: the text font, by
 * TextFontType ordinal (0 the system font, 1 Lato, 2 Libre Baskerville).
 */
class ReaderSettings {
    fun getTextFont(): Int = PreferenceStore.mPreferences2.getInt(KEY_TEXT_FONT, 0)

    fun setTextFont(font: Int) {
        PreferenceStore.mPreferences2.edit().putInt(KEY_TEXT_FONT, font).apply()
    }

    private companion object {
        const val KEY_TEXT_FONT = "reader_text_font"
    }
}
