package app.book

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 阅读记录
 */
@Entity
data class ReadLogItemEntity(
    @PrimaryKey
    val bookId: Int,
    val bookName: String,
    val chapterId: Int,
    val chapterTitle: String,
    val chapterCode: Int,
    val position: Int,
    val readTime: Long,
    val bookCover: ImageEntity?,
    val bookUpdate: Long,
)
