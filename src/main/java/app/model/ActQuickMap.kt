/*
 * Holds ActQuick entries by string key; the default empty LinkedHashMap keeps insertion order.
 */
package app.model

data class ActQuickMap(
    val collection: Map<String, ActQuick> = LinkedHashMap(),
)
