/*
 * Pairs a list of ActAll entries with a single Int nextId value.
 */
package app.model

data class ActAllList(
        val list: List<ActAll>,
        val nextId: Int
)
