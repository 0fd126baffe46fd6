/*
 * Pairs a ranking's type key with its display name.
 */
package app.model

data class RankName(val type: String, val name: String)
