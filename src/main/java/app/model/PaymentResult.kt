/*
 * Payment outcome with a recommended dialog, purchase token and SKU.
 */
package app.model

import com.elritix.domain.model.DialogRecommend

data class PaymentResult(
    val code: Int, // 状态码
    val message: String, // 状态信息
    val data: DialogRecommend, // 推荐弹窗
    val purchaseToken: String, // 购买token
    val skuId: String // 商品id
) {
    /**
     * Declared outside the constructor, so the data class's equals, hashCode and toString ignore
     * it.
     */
    var remark: String = ""
}
