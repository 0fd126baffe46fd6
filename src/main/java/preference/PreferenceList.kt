/*
 * Wraps the list of titled label groups as one payload object.
 */
package preference

data class PreferenceList(val list: ArrayList<BookLabel>)
