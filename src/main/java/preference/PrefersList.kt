/*
 * Pairs a tag value with its tag type, both held as strings.
 */
package preference

data class PrefersList(val tagValue: String, val tagType: String)
