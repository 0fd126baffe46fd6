package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_action_show_time")
data class UserActionDialogTimeEntity(
    @PrimaryKey val id: Int,
    val showTime: Int,
)
