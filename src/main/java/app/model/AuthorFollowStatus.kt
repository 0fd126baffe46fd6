/*
 * Pairs an author with a boolean follow flag as one immutable value.
 */
package app.model

data class AuthorFollowStatus(
    val author:Author,
    val followStatus:Boolean
)
