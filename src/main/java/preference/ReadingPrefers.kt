/*
 * Wraps the list of reading-preference classes as one payload object.
 */
package preference

data class ReadingPrefers(
    val list: ArrayList<Prefer>,
)
