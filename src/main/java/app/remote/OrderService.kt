/*
 * Declares store, genre, recommendation, end-page and hot-list queries. getNewGenre streams its
 * list as a Flowable, while the other four each return one typed result as a Single, with optional
 * values passed as nullable Ints.
 */
package app.remote

import app.model.EndPageBook
import app.model.NewGenreList
import app.model.Recommend
import app.model.StoreRecommend
import io.reactivex.Flowable
import io.reactivex.Single

interface OrderService {
    fun getBookStoreMore(productId: String, payType: Int?): Single<StoreRecommend>
    fun getNewGenre(itemId: Int?): Flowable<NewGenreList>
    fun getRecommend(productId: String, price: Int?, currency: Int?): Single<Recommend>
    fun getEndPageBooks(ticketId: Int, swig: Int, swig2: Int?, swag: Int?): Single<EndPageBook>
    fun getBookHotList(ticketId: Int, swig: Int?): Single<Recommend>
}
