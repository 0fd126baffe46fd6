package preference

import app.cache.search.SearchCache

/**
 * What the search requests send as their section: the one the app stored for the reader's
 * language ("section", 1 when none is stored).
 */
class UserPreferences(private val cache: SearchCache) {
    fun userId(): Int = cache.getSection()
}
