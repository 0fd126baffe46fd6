package app.model

data class ReaderRewardSwitch(
    val welfareCenter: ReaderWelfareItem,
    val similarBookPopup: ReaderWelfareItem,
    val adsTipsPopup: ReaderWelfareItem,
) {
    /**
     * The printed label text, including its spelling, differs from the property names.
     */
    override fun toString(): String =
        "ReaderWelfareCenter(" +
                "welfareCenter=$welfareCenter, " +
                "similarBookPupop=$similarBookPopup, " +
                "adsTipsPopup=$adsTipsPopup" +
                ")"
}
