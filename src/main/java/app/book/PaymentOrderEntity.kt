package app.book

import androidx.room.Entity
import androidx.room.PrimaryKey

//充值订单 （数据库表）
@Entity
data class PaymentOrderEntity(
    val skuId: String = "", //幂等id
    @PrimaryKey val id: String = "",  // 主键
    val coin: Int = 0,
    val premium: Int = 0,  //币
    val price: Double = 0.0,
    val createTime: Long = 0,
    val status: Int = 0,   //订单状态 只需在支付成功时 和客户端返回时 提示支付成功
    val statusDesc: String = "", //订单状态描述
    val expiryTime: Long = 0,  //过期时间
    val channel: String = "",  //支付渠道 ，谷歌支付
    val orderType: Int = 0, // 订单类型（0、普通订单，1、月卡订单，2、年卡订单，3、周卡订单, 4、vip月卡订单，5、专属一个月)
    val purchaseToken: String = "" //谷歌支付回执token
)
