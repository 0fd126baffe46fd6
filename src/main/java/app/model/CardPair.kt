/*
 * Pairs a nullable comment reply with a nullable user feed, so either side may be absent.
 */
package app.model

class CardPair(
    val first: CommentReply?,
    val second: UserFeed?
)
