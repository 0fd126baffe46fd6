package com.elritix.data.search

import api.SearchApi
import app.framework.common.LambdaFunction
import app.framework.common.actiondialog.ActionDialogMapper
import app.framework.common.ui.activitycenter.ActivityCenterMapper
import app.framework.common.ui.bookdetail.BookDetailConverter
import app.framework.common.ui.bookdetail.BookDetailMapper
import app.framework.common.ui.bookdetail.BookDetailTransformer

import com.google.firebase.crashlytics.internal.settings.b_2
import com.elritix.common.transform.CacheTransform
import com.elritix.data.search.network.model.request.SearchByBookNameModel
import com.elritix.data.search.network.model.request.SearchModel

import domain.SearchRepository

import entity.SearchHistory

import io.reactivex.internal.operators.single.SingleMap

import java.util.concurrent.TimeUnit

import local.SearchLocalSource

import preference.UserPreferences

import reactive.FlowableStream

import remote.SearchRemoteSource

import storage.DatabaseHolder

/**
 * Slot a of dependencies is cast to UserPreferences, b to SearchRemoteSource and c to
 * SearchLocalSource; any other type there fails with ClassCastException at call time.
 */
class SearchDataRepository(
    val dependencies: b_2
) : SearchRepository {

    /**
     * Each remote call is wrapped in SingleMap, so the response is mapped by the given function
     * when the Single is subscribed.
     */
    override fun getAuthorOtherBook(offset: Int, limit: Int): SingleMap<*, *> =
        SingleMap(
            androidx.concurrent.futures.b_2.f(
                ((dependencies.b as SearchRemoteSource).api as SearchApi)
                    .getAuthorOtherBook(offset, limit)
            ),
            LambdaFunction(28, SearchDataRepositoryGetAuthorOtherBookClosure)
        )

    /**
     * One day in milliseconds: 1 day = 86,400,000 ms.
     */
    val oneDayMillis = TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS)

    override fun deleteEntry(keyword: String?) {
        ((dependencies.c as SearchLocalSource).databaseHolder as DatabaseHolder).database
            .searchHistoryDao().delete(keyword)
    }

    override fun searchFilter(offset: Int, keyword: String): SingleMap<*, *> =
        SingleMap(
            androidx.concurrent.futures.b_2.f(
                ((dependencies.b as SearchRemoteSource).api as SearchApi).searchFilter(
                    SearchModel(
                        offset = offset,
                        keyword = keyword,
                        mainCategoryId = "7,17",
                    )
                )
            ),
            BookDetailMapper(13, SearchDataRepositorySearchFilterClosure)
        )

    /**
     * This inserts a history row with a null second field for the keyword rather than deleting
     * anything, so the keyword stays in the table.
     */
    override fun removeAllFor(keyword: String) {
        ((dependencies.c as SearchLocalSource).databaseHolder as DatabaseHolder).database
            .searchHistoryDao().insert(SearchHistory(keyword, null))
    }

    override fun listNames(limit: Int?): FlowableStream<List<String>> {
        // A null limit reads at most 5 keywords from the history table.
        return ((dependencies.c as SearchLocalSource).databaseHolder as DatabaseHolder).database
            .searchHistoryDao().getKeywords(limit ?: 5)
    }

    override fun searchHotBook(): SingleMap<*, *> =
        SingleMap(
            androidx.concurrent.futures.b_2.f(
                ((dependencies.b as SearchRemoteSource).api as SearchApi).searchHotBook(
                    (dependencies.a as UserPreferences).userId()
                )
            ),
            BookDetailConverter(13, SearchDataRepositorySearchHotBookClosure)
        )

    override fun searchBook(
        keyword: String,
        offset: Int,
        isComplete: String?,
        mainCategorySort: String?,
        isFree: Boolean?,
        sort: String?,
        priceMin: Int?,
        priceMax: Int?,
    ): SingleMap<*, *> =
        SingleMap(
            androidx.concurrent.futures.b_2.f(
                ((dependencies.b as SearchRemoteSource).api as SearchApi).searchBook(
                    SearchModel(
                        offset = offset,
                        keyword = keyword,
                        mainCategoryId = if (isFree == true) {
                            // A null or empty mainCategorySort on a free search falls back to the
                            // user id as the category value; non-free searches pass
                            // mainCategorySort through unchanged, even when null.
                            if (mainCategorySort.isNullOrEmpty()) {
                                (dependencies.a as UserPreferences).userId().toString()
                            } else mainCategorySort
                        } else mainCategorySort,
                        isComplete = null,
                        isFree = priceMin,
                        words = priceMax,
                        lastUpdateTime = sort,
                        sort = isComplete,
                        categoryIds = null,
                        userIds = null,
                    )
                )
            ),
            ActivityCenterMapper(11, SearchDataRepositorySearchBookClosure)
        )

    override fun searchFilter(
        offset: Int,
        withCategory: Boolean,
        lastUpdateTime: String?,
        sort: String?,
        mainCategoryId: String?
    ): SingleMap<*, *> =
        SingleMap(
            androidx.concurrent.futures.b_2.f(
                ((dependencies.b as SearchRemoteSource).api as SearchApi).searchFilter(
                    SearchModel(
                        offset = offset,
                        keyword = "",
                        mainCategoryId = if (withCategory) {
                            // The second test makes the condition true only for null: an empty
                            // string is sent as is, and only a null id falls back to the user id.
                            if (mainCategoryId.isNullOrEmpty() && mainCategoryId == null) {
                                (dependencies.a as UserPreferences).userId().toString()
                            } else mainCategoryId
                        } else null,
                        lastUpdateTime = lastUpdateTime,
                        sort = sort,
                        categoryIds = null,
                        userIds = null,
                    )
                )
            ),
            BookDetailTransformer(15, SearchDataRepositorySearchFilterClosure2)
        )

    override fun searchBookByName(bookName: String): SingleMap<*, *> =
        SingleMap(
            androidx.concurrent.futures.b_2.f(
                ((dependencies.b as SearchRemoteSource).api as SearchApi).searchBookByName(
                    SearchByBookNameModel(
                        0,
                        bookName = bookName,
                        accountId = (dependencies.a as UserPreferences).userId()
                    )
                )
            ),
            ActionDialogMapper(26, SearchDataRepositorySearchBookByNameClosure)
        )

    /**
     * Clears every search history row, not just one keyword.
     */
    override fun reset() {
        ((dependencies.c as SearchLocalSource).databaseHolder as DatabaseHolder).database
            .searchHistoryDao().deleteAll()
    }

    /**
     * Results are cached under the key "hot_words".
     */
    override fun searchHotWordNew() =
        CacheTransform.cache("hot_words", SearchDataRepositorySearchHotWordNewClosure(this))
}
