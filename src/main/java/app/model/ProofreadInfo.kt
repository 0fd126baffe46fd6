package app.model

/**
 * 纠错信息
 */
data class ProofreadInfo(
    // 创建时间
    val createTime: Long,
    val id: Int,
    // 是否已点赞
    val isVote: Int,
    // 内容
    val proofreadContent: String,
    // 状态
    val status: Int,
    // 纠错人头像
    val userAvatar: String,
    // 纠错人id
    val userId: Int,
    // 纠错人昵称
    val userNick: String,
    // 点赞数量
    val voteNum: Int
)
