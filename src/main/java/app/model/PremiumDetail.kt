/*
 * Room entity for the premium_detail table, keyed by an id that the data supplies.
 */
package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * type is free text and status is a plain Int, so the entity limits neither to fixed values.
 */
@Entity(tableName = "premium_detail")
data class PremiumDetail(
    @PrimaryKey val id: Int,
    val coin: Int, //变化值
    val remain: Int, //剩余值
    val createTime: Long,
    val endTime: Long,
    val type: String,
    val status: Int,
    val desc: String,
    val buttonText: String,
    val action: String,
    val bookName: String,
)
