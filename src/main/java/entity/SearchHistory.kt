package entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One searched keyword; the keyword is unique and a null id is assigned on insert.
 */
@Entity(tableName = "search_history", indices = [Index(value = ["keyword"], unique = true)])
data class SearchHistory(
    val keyword: String,
    @PrimaryKey(autoGenerate = true) val id: Int?,
)
