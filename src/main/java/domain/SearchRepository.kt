package domain

import app.model.Pagination
import app.search.entity.SearchBook
import app.search.entity.SearchFilter
import app.search.entity.SearchHotBook
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Search as SearchDataRepository serves it: books by name, by keyword and filters, the filter
 * options, hot books and hot words, and the search history kept on the device.
 */
interface SearchRepository {
    fun getSameAuthorBooks(bookId: Int, isGetCurrentBook: Int): Single<List<SearchBook>>
    fun deleteEntry(keyword: String?)
    fun searchFilter(offset: Int, keyword: String): Single<SearchFilter>
    fun removeAllFor(keyword: String)
    fun listNames(limit: Int?): Flowable<List<String>>
    fun searchHotBook(): Single<SearchHotBook>
    fun searchBook(
        keyword: String, offset: Int, isComplete: String?, mainCategorySort: String?, isFree: Boolean?,
        sort: String?, priceMin: Int?, priceMax: Int?,
    ): Single<Pagination<SearchBook>>
    fun searchFilter(offset: Int, withCategory: Boolean, lastUpdateTime: String?, sort: String?, mainCategoryId: String?): Single<SearchFilter>
    fun searchBookByName(bookName: String): Single<Pagination<SearchBook>>
    fun reset()
    fun searchHotWordNew(): Flowable<List<String>>
}
