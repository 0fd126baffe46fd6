/*
 * Declares the store screens' recommend calls as RxJava types. Most calls return a Single that
 * yields one result, while the store and exclusive recommend lists come as Flowables that can emit
 * more than once. The nested helper object picks each argument from a bit mask, either the
 * caller's value or a blank default, and then calls getChannelMoreRecommend on the repository it
 * is given.
 */
package app.remote

import app.model.Book
import app.model.StoreRecommend
import app.model.SubRecommend
import app.model.UpdateBookList
import io.reactivex.Flowable
import io.reactivex.Single

interface StoreRepository {
    fun getSubRecommend(type: Int, swig: Int?): Single<SubRecommend>
    fun getChannelMoreRecommend(type: Int, swig: Int?, swig2: String, swig3: Int?): Single<UpdateBookList>
    fun getExclusiveRecommend(keyword: String, swigMixed: Int?, swig: Boolean): Flowable<List<StoreRecommend>>
    fun getChannelRecommend(id: String, lang: Int?): Single<SubRecommend>
    fun getStoreRecommends(flag: Int?, flag2: Boolean, flag3: Int): Flowable<List<StoreRecommend>>
    fun getDiscountList(messageId: Int, swig: Int): Single<StoreRecommend>
    fun getStoreMoreRecommend(flag: Int, flag2: Int?, flag3: String, flag4: Int?): Single<List<Book>>

    /**
     * 以默认参数调用的辅助方法，[mask] 中置位的参数取默认值。
     */
    object StoreRepositoryDefaults {
        // @JvmStatic lets Java callers use this as a static method without the object instance.
        // With mask 8, swig2 is sent as an empty string and swig3 passes through as given. With
        // mask 0, both are sent as given.
        @JvmStatic
        fun getChannelMoreRecommendWithDefaults(
            type: Int,
            mask: Int,
            storeRepository: StoreRepository,
            swig3: Int?,
            swig2: String
        ): Single<*> {
            // The second argument is always null; bit 8 blanks swig2 and bit 4 nulls swig3, so
            // mask 12 sends both as defaults.
            return storeRepository.getChannelMoreRecommend(
                type,
                null,
                if ((mask and 8) != 0) "" else swig2,
                if ((mask and 4) != 0) null else swig3
            )
        }
    }
}
