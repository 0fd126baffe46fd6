package api

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SameAuthorBooksModel
import com.elritix.data.search.network.model.PlaceholderListModel
import com.elritix.data.search.network.model.SearchBookModel
import com.elritix.data.search.network.model.SearchFilterModel
import com.elritix.data.search.network.model.SearchHotBookModel
import com.elritix.data.search.network.model.SearchHotModel
import com.elritix.data.search.network.model.request.SearchByBookNameModel
import com.elritix.data.search.network.model.request.SearchModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The search endpoints that SearchDataRepository calls.
 */
interface SearchApi {

    @GET("v1/search.author_other_book")
    fun getAuthorOtherBook(
        @Query("book_id") bookId: Int,
        @Query("is_get_current_book") isGetCurrentBook: Int
    ): Single<List<SearchBookModel>>

    @POST("v1/search.filter")
    fun searchFilter(@Body model: SearchModel): Single<SearchFilterModel>

    @GET("v1/search.hot_book")
    fun searchHotBook(@Query("section") section: Int): Single<SearchHotBookModel>

    @POST("v1/search.book")
    fun searchBook(@Body model: SearchModel): Single<PaginationModel<SearchBookModel>>

    @POST("v1/search.book_name")
    fun searchBookByName(@Body model: SearchByBookNameModel): Single<PaginationModel<SearchBookModel>>

    @GET("v1/search.hot_words")
    fun getHotWordsNew(): Single<SearchHotModel>

    /** The author of the book and the author's books; current 1 counts the book itself among them. */
    @GET("v1/book.same_author")
    fun getSameAuthorBooks(@Query("book_id") bookId: Int, @Query("current") current: Int): Single<SameAuthorBooksModel>

    /** The hot words of a section (the older call; the search screen asks getHotWordsNew). */
    @GET("v1/search.section_hot_words")
    fun getHotWords(@Query("section") section: Int): Single<List<String>>

    /** Book names the search box shows as its placeholder. */
    @GET("v1/search.placeholder_list")
    fun getPlaceholderList(@Query("section") section: Int, @Query("num") num: Int): Single<PlaceholderListModel>
}
