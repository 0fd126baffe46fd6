/*
 * Groups three ReaderWelfareItem settings under one object.
 */
package app.model

data class ReaderRewardSwitch(
    val welfareCenter: ReaderWelfareItem,
    val similarBookPupop: ReaderWelfareItem,
    val adsTipsPopup: ReaderWelfareItem,
) {
    /**
     * Prints the three fields in declaration order, each through its own toString.
     */
    override fun toString(): String =
        "ReaderWelfareCenter(" +
                "welfareCenter=$welfareCenter, " +
                "similarBookPupop=$similarBookPupop, " +
                "adsTipsPopup=$adsTipsPopup" +
                ")"
}
