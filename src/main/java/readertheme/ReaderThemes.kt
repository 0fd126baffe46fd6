package readertheme

import group.deny.reader.config.Theme

/** The reader's themes by id, as OptionLoader stores them; an unknown id gets the white theme. */
object ReaderThemes {
    fun forId(id: String): Theme = when (id) {
        "theme.1" -> SepiaTheme()
        "theme.2" -> YellowTheme()
        "theme.3" -> PinkTheme()
        "theme.5" -> GreenTheme()
        "night_theme" -> NightTheme()
        else -> WhiteTheme()
    }
}
