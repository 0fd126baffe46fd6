package app.model

/**
 * 连载书籍催更信息
 */
data class BookUrgeUpdateInfo(

    /** 催更人数 */
    val number: Int,
    /** 催更状态 */
    val userUrgeUpdateStatus: Int
)
