package app.model

/**
 * 用户动态
 * @property userId 用户ID
 * @property userNick 用户昵称
 * @property userAvatar 用户头像地址
 * @property feedContent 动态内容
 * @property feedPubtime 发布时间文本
 * @property feedTimestamp 发布时间戳
 * @property feedType 动态类型
 * @property feedTypeContent 动态类型描述
 * @property feedImages 动态图片列表
 * @property replyCount 回复数量
 * @property liked 是否点赞
 */
class UserFeed(
    val userId: Int ,
    val userNick: String,
    val userAvatar: String,
    val feedContent: String ,
    feedPubtime: String,
    val feedTimestamp: Long ,
    val feedType: Int ,
    feedTypeContent: String,
    val feedImages: List<String>,
    val replyCount: Int,
    val liked: Boolean,

){
}
