/*
 * Declares two search calls that emit a PaymentResult and a synchronous keyword call that returns
 * a String. The nested SearchServiceDefaults helper does not call these methods. Instead it
 * replaces masked arguments with null or empty strings and forwards them to
 * PurchaseDataRepository.createOrder.
 */
package app.remote

import com.elritix.data.PurchaseDataRepository
import app.model.PaymentResult
import io.reactivex.Single

interface SearchService {
    fun searchBooks(keyword: String, swig: String, swig2: String, swig3: String?, swig4: String?): Single<PaymentResult>
    fun searchBooksPaged(keyword: String, swag: String, swig: String, code: String?, nonce: String?, msg: String?): Single<PaymentResult>
    fun getSearchKeyword(keyword: String, swig: String): String

    object SearchServiceDefaults {
        /**
         * [mask] 含 8 时 [price] 取 null，含 0x10 / 0x20 时 [swig] / [swig2] 取 ""，含 0x80 时 [swig4] 取 null。
         */
        @JvmStatic
        fun searchWithDefaults(
            purchaseRepository: PurchaseDataRepository,
            productId: String,
            userId: String,
            payType: Int,
            price: String?,
            swig: String,
            swig2: String,
            swig4: Int?,
            mask: Int
        ): Single<*> {
            // Example: mask 0x18 sends a null price and an empty swig, while swig2 and swig4 pass
            // through. Bits other than 8, 0x10, 0x20 and 0x80 change nothing, and the seventh
            // argument is always null.
            return purchaseRepository.createOrder(
                productId,
                userId,
                payType,
                if ((mask and 8) != 0) null else price,
                if ((mask and 0x10) != 0) "" else swig,
                if ((mask and 0x20) != 0) "" else swig2,
                null,
                if ((mask and 0x80) != 0) null else swig4
            )
        }
    }
}
