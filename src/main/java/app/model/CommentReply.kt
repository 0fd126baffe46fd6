/*
 * Holds a comment reply's text, time value and image list, each assigned once from the constructor
 * arguments.
 */
package app.model

class CommentReply(admName: String, admContent: String, admCtime: String, time: Long, replyImages: List<String>) {
    val content: String
    val time: Long
    val images: List<String>

    init {
        this.content = admContent
        this.time = time
        this.images = replyImages
    }
}
