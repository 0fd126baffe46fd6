/*
 * Pairs a nickname with a site, with a toString that prints both fields.
 */
package app.model

data class BindAccount(
    val nick: String,
    val site: String
) {
    override fun toString(): String =
        "AccountList(nick=$nick, site=$site)"
}
