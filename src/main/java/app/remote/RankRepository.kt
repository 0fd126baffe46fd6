/*
 * Ranking tabs arrive as a Flowable stream, while ranked books are fetched one page at a time as a
 * Single.
 */
package app.remote

import app.model.RankingBookList
import app.model.RankingTabList
import io.reactivex.Flowable
import io.reactivex.Single

interface RankRepository {
    fun listRankingTabWithCache(code: Int?): Flowable<RankingTabList>
    fun listRankingBook(code: String, page: Int, purchaseType: Int, consumeType: Int?, couponType: Int?): Single<RankingBookList>
}
