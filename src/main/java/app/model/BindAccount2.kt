/*
 * Holds a list of BindAccount entries.
 */
package app.model

data class BindAccount2(
    val accounts: List<BindAccount>
) {
    /**
     * The text label reads BindAccount.
     */
    override fun toString(): String = "BindAccount(accounts=$accounts)"
}
