/*
 * Room entity stored in the cost_detail table, with one row per id.
 */
package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id has no autoGenerate, so every row's key must come from the incoming data.
 */
@Entity(tableName = "cost_detail")
data class CostDetail(
    @PrimaryKey val id: Int,
    val bookId: Int,
    val chapterId: Int,
    val coin: Int,
    val premium: Int,
    val costTime: Long,
    val discountCoin: Int,
    val chapterTitle: String,
    val batch: Boolean,
)
