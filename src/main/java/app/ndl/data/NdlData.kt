/*
 * Holds a deep link together with its id and relation status.
 */
package app.ndl.data

data class NdlData(val ndpid: String, val relation_status: Int, val deep_link: String)
