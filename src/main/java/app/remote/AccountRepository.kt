package app.remote

import io.reactivex.internal.operators.single.SingleMap

interface AccountRepository {
    /**
     * Each call returns a SingleMap with unspecified type arguments, so callers must cast the result.
     */
    fun getRecommendBooks(id: Int): SingleMap<*, *>
    fun getBookListPage(type: Int, page: Int): SingleMap<*, *>
    fun getBookDetail(bookId: Int): SingleMap<*, *>
    fun getBookRank(type: Int, page: Int, pageSize: Int): SingleMap<*, *>
    fun getBookCategory(id: Int): SingleMap<*, *>
}
