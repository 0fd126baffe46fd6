package app.book

import androidx.room.Entity

/**
 * 包季订阅
 */
@Entity(primaryKeys = ["bookId", "chapterId", "userId"])
data class SubscribeIdsEntity (
    val bookId: Int = 0,
    val chapterId: Int = 0,
    val entire: Boolean = false,
    val userId: Int = 0
)
