/*
 * Exception carrying a numeric code, a description, an optional secondary code and a cause, with
 * constants naming the codes it can hold; its message joins code and description with a colon.
 */
package com.elritix.common.exception

class ResolvedErrorException(
    val code: Int,
    val desc: String,

    /**
     * Secondary error code, 0 when absent.
     */
    val exCode: Int = 0,
    val throwable: Throwable? = null
) : Exception(desc, throwable) {

    /**
     * Overrides the description passed to Exception, so code 9006 with desc "x" reads "9006: x".
     */
    override val message: String
        get() = "$code: $desc"

    companion object {

        const val ERROR_NETWORK = -1

        const val ERROR_UNKNOWN = -2

        const val ERROR_JSON = -4

        const val ERROR_BOOKSHELF_FULL = -3

        const val ERROR_REFRESH = -5

        const val ERROR_LOGIN_EXPIRED = 1

        const val ERROR_LOGIN_REQUIRE = 5002

        const val ERROR_NO_COIN = 9006

        const val ERROR_CHAPTER_PREMIUM = -789

        const val ERROR_CHAPTER_NONEXISTS = 6003

        const val ERROR_NOT_SUBSCRIBE = 9008
    }
}
