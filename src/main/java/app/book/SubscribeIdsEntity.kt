package app.book

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 包季订阅
 */
@Entity
data class SubscribeIdsEntity (
    val bookId: Int = 0,
    val chapterId: Int = 0,
    @PrimaryKey
    val entire: Boolean = false,
    val userId: Int = 0
)
