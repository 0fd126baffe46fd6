package app.model

/**
 * 生成分享token  返回结果
 */
data class ShareTokenInfo(
    /** 分享链接 */
    val url: String
)
