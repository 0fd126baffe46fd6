package preference

/**
 * Wraps the list of label groups as one payload.
 */
data class Preference(val list: ArrayList<BookLabel>)
