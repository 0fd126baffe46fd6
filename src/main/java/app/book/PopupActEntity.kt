package app.book

import androidx.room.Entity
import androidx.room.PrimaryKey

// 存储活动内容
@Entity
data class PopupActEntity(
    @PrimaryKey val id: Long = 0,   // 主键
    val popPosition: Int = 0,
    val title: String = "",
    val desc: String = "",
    val image: String = "",
    val url: String = "",
    val startTime: Long = 0,
    val endTime: Long = 0,
    val icon: String = "",
    val cancelRectF: String = "",
    val confirmRectF: String = "",
    val displayTime: Long = 0,   // 出现的时间戳
)
