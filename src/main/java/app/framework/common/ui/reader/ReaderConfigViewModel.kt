package app.framework.common.ui.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.SystemDataRepository

/**
 * The reader's saved settings, kept across restarts in the app's settings store under the keys
 * the settings repository uses.
 */
class ReaderConfigViewModel(val configRepository: SystemDataRepository) : ViewModel() {

    val settings = Settings(configRepository)
    val readerPreferences get() = settings

    class Settings(private val store: SystemDataRepository) {
        private val cache get() = store.dataSource.cache

        /** The reading-mode guide is shown once. */
        fun isReadingModeGuideShown() = cache.getBoolean("show_reading_mode_guide", false)
        fun setReadingModeGuideShown() = cache.putBoolean("show_reading_mode_guide", true)
        fun markReadingModeGuideShown() = setReadingModeGuideShown()

        /** Paragraph comment badges show unless turned off. */
        fun isShowParagraphComments() = cache.getBoolean("show_paragraph_comments", true)
        fun setShowParagraphComments(show: Boolean) = cache.putBoolean("show_paragraph_comments", show)

        /** Font code: 1 Lato, 2 Libre Baskerville, anything else the system font. */
        fun getTextFont() = cache.getInt(0, "reader_text_font_type")
        fun setTextFont(font: Int) = store.setFontSize(font)
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ReaderConfigViewModel(RepositoryProvider.provideSystemRepository()) as T
    }
}
