package app.book

import androidx.room.Entity
import androidx.room.PrimaryKey

// 用户
@Entity
data class UserEntity(
    // 图谱用户id
    @PrimaryKey
    val uid: Int = 0,

    // 用户昵称
    var nick: String = "",

    // 用户头像
    var avatar: String = "",

    // 手机号
    val mobile: String = "",

    // 邮箱
    val email: String = "",

    // 邮箱验证标识，1-已校验，2-未校验
    val emailVerify: Int = 0,

    // 注册时间
    val regTime: Long = 0,

    // 会员等级，-1-非VIP，1-月度VIP，2-年度VIP
    val vipLevel: Int = 0,

    // 会员开通时间
    val vipTime: Long = 0,


    // 会员过期时间
    var vipExpiredTime: Long = 0,

    // 金币余额
    var coin: Int = 0,

    // 观影币（高价电影使用）
    var premium: Int = 0,

    // 专属观影币
    var dedicatedPremium: Int = 0,

    // 是否签到
    var checkedIn: Boolean = false,

    // vip是否有效
    var vipState: Boolean = false,

    // 上次登录类型（0,游客,1.邮箱登录，2谷歌登录）
    var lastLoginType: Int = 0,

    // 邮箱或谷歌token
    var token: String? = null,

    // 最后一次登录时间，用于重启之后登录
    var lastLoginTime: Long? = null,

    // 跟踪作者数量
    val followAuthorNumber: Int = 0,
    //是新用户还是老用户 新用户-1  老用户-2  充过钱的用户-3
    val userIdentity: Int = 2,
)
