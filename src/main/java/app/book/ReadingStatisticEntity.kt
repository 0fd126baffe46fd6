package app.book

import androidx.room.Entity

// 阅读时长记录
@Entity(primaryKeys = ["date", "userId"])
data class ReadingStatisticEntity(
    val date: Int = 0,       // 日期
    val userId: Int = 0,          // 用户id
    val totalTimeSeconds: Int = 0,  // 阅读时长
    val pendingTimeSeconds: Int = 0
)
