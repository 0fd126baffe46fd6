package util

/**
 * Input rules of the account forms.
 */
object Validators {

    @JvmStatic
    fun isEmail(text: CharSequence?): Boolean = EmailMasker.isValid(text)

    /** A password has 6 to 20 characters and no spaces (the server refuses fewer than 6). */
    @JvmStatic
    fun isPassword(text: CharSequence?): Boolean =
        text != null && text.length in 6..20 && text.none { it.isWhitespace() }
}
