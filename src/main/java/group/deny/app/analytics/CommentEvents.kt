package group.deny.app.analytics

import org.json.JSONObject

/**
 * Sends the "comment" event for a comment the reader posted: its type (5 a paragraph comment),
 * book, chapter, chapter code and the new comment's id. No-op until analytics is initialised.
 */
fun sensorDispatchMessage(commentType: String, bookId: String, chapterId: String, chapterCode: Int, commentId: String?) {
    val eventProperties = JSONObject()
    eventProperties.put("comment_type", commentType)
    eventProperties.put("book_id", bookId)
    eventProperties.put("chapter_id", chapterId)
    eventProperties.put("chapter_code", chapterCode)
    commentId?.let { eventProperties.put("comment_id", it) }
    SensorsAnalytics.sensorsApi?.track("comment", eventProperties)
}
