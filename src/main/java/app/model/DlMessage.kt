/*
 * Models one inbox message with its deep link, image, optional book and read status; markRead
 * gives a changed copy and leaves the original as it is.
 */
package app.model

data class DlMessage(
    val id: Int,
    val title: String,
    val content: String,
    val deepLink: String,
    val image: String,
    val dataType: Int,
    val dataId: Int,
    val readStatus: Int,
    val createTime: Long,
    val endTime: Long,
    val book: Book?,
    val allMessageId: String
) {
    companion object {
        /**
         * Rebuilds the message with readStatus 1 through the primary constructor, so the copy
         * starts with enabled and isFolded back at true.
         */
        fun markRead(dlMessage: DlMessage): DlMessage {
            return DlMessage(
                dlMessage.id,
                dlMessage.title,
                dlMessage.content,
                dlMessage.deepLink,
                dlMessage.image,
                dlMessage.dataType,
                dlMessage.dataId,
                1,
                dlMessage.createTime,
                dlMessage.endTime,
                dlMessage.book,
                dlMessage.allMessageId
            )
        }
    }

    /**
     * Declared in the body, not the constructor, so equals, hashCode and copy ignore it.
     */
    var enabled = true

    /** Whether a long text shows folded; the message rows open it on tap. */
    var isFolded = true
}
