/*
 * Maps the language codes en and th to user prefixes; other codes look up null.
 */
package app.framework.common

val UserPrefixMap = mapOf(
    "en" to "user_en",
    "th" to "user_th",
)
