package app.remote

import io.reactivex.internal.operators.flowable.q_2
import io.reactivex.internal.operators.single.j_2

interface OrderService {
    fun getOrderStatus(productId: String, payType: Int?): j_2<*, *>
    fun getOrderList(itemId: Int?): q_2<*, *>
    fun createOrder(productId: String, price: Int?, currency: Int?): j_2<*, *>
    /**
     * swig is required but swig2 and swag may be null.
     */
    fun cancelOrder(ticketId: Int, swig: Int, swig2: Int?, swag: Int?): j_2<*, *>
    fun payOrder(ticketId: Int, swig: Int?): j_2<*, *>
}
