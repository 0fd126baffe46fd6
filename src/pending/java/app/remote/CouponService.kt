package app.remote

import io.reactivex.internal.operators.flowable.q_2
import io.reactivex.internal.operators.single.j_2

interface CouponService {
    fun getCouponList(code: Int?): q_2<*, *>
    /**
     * consumeType and couponType are nullable while purchaseType is not.
     */
    fun getCouponInfo(code: String, page: Int, purchaseType: Int, consumeType: Int?, couponType: Int?): j_2<*, *>
}
