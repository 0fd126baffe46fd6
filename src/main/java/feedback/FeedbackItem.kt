package feedback

import app.model.CommentReply
import app.model.UserFeed

/**
 * A row of the feedback detail list; itemType picks its layout in DetailAdapter (1 the opening
 * feedback with its images, 2 a reply of the service, 3 a later message of the user).
 */
sealed class FeedbackItem(val itemType: Int) {
    class UserImageItem(val feed: UserFeed) : FeedbackItem(1)
    class ReplyItem(val reply: CommentReply) : FeedbackItem(2)
    class UserReplyItem(val feed: UserFeed) : FeedbackItem(3)
}
