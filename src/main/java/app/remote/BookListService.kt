package app.remote

import io.reactivex.internal.operators.single.SingleMap as j_2

interface BookListService {
    /**
     * Each call returns a j_2 with unspecified type arguments, so callers must cast the result.
     */
    fun getRecommendBooks(id: Int): j_2<*, *>
    fun getBookListPage(type: Int, page: Int): j_2<*, *>
    fun getBookDetail(bookId: Int): j_2<*, *>
    fun getBookRank(type: Int, page: Int, pageSize: Int): j_2<*, *>
    fun getBookCategory(id: Int): j_2<*, *>
}
