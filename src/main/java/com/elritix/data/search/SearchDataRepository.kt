/*
 * Serves the app's search features by combining a remote search API with a local search-history
 * database, both reached through the shared dependencies holder. Each network method builds a
 * request model, calls SearchApi, applies ExceptionTransform.transform to the resulting Single and
 * maps the response with its own closure through SingleMap. History methods call the
 * search-history DAO directly. Several requests read the user id from UserPreferences, either as
 * an argument or as the section value. The repository keeps no state of its own, so the casts and
 * lookups run again on every call.
 */
package com.elritix.data.search

import api.SearchApi
import app.model.Pagination
import app.model.SameAuthorBooks
import app.search.entity.SearchBook
import app.search.entity.SearchFilter
import app.search.entity.SearchHotBook
import io.reactivex.Single
import io.reactivex.functions.Function

import com.google.firebase.crashlytics.internal.settings.SearchStore
import com.elritix.common.transform.ExceptionTransform
import com.elritix.common.transform.RxStore
import com.elritix.data.search.network.model.request.SearchByBookNameModel
import com.elritix.data.search.network.model.request.SearchModel

import domain.SearchRepository

import entity.SearchHistory

import io.reactivex.internal.operators.single.SingleMap

import java.util.concurrent.TimeUnit

import local.SearchLocalSource

import preference.UserPreferences

import io.reactivex.Flowable

import remote.SearchRemoteSource

import storage.DatabaseHolder

/**
 * dependencies.preferences is cast to UserPreferences, remoteSource to SearchRemoteSource and
 * localSource to SearchLocalSource; any other type there fails with ClassCastException at call
 * time.
 */
class SearchDataRepository(
    val dependencies: SearchStore
) : SearchRepository {

    /**
     * isGetCurrentBook goes to getAuthorOtherBook unchanged; the emitted list is whatever the
     * closure maps from the response.
     */
    override fun getSameAuthorBooks(bookId: Int, isGetCurrentBook: Int): Single<List<SearchBook>> =
        SingleMap(
            ExceptionTransform.transform(
                ((dependencies.remoteSource as SearchRemoteSource).api as SearchApi)
                    .getAuthorOtherBook(bookId, isGetCurrentBook)
            ),
            Function(SearchDataRepositoryGetAuthorOtherBookClosure)
        )

    /** The author of the book and the author's other books, as the book page shows them. */
    fun getSameAuthorBooks(bookId: Int): Single<SameAuthorBooks> =
        SingleMap(
            ExceptionTransform.transform(((dependencies.remoteSource as SearchRemoteSource).api as SearchApi).getSameAuthorBooks(bookId, 0)),
            Function(com.elritix.data.SearchDataRepositoryGetSameAuthorBooksClosure)
        )

    val oneDayMillis = TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS)

    /**
     * The keyword may be null and is handed to the DAO as it is; nothing is wrapped in Rx here.
     */
    override fun deleteEntry(keyword: String?) {
        ((dependencies.localSource as SearchLocalSource).databaseHolder as DatabaseHolder).database
            .searchHistoryDao().delete(keyword)
    }

    /**
     * Keyword search for filter results with the section fixed at "7,17"; the other SearchModel
     * fields keep their defaults.
     */
    override fun searchFilter(offset: Int, keyword: String): Single<SearchFilter> =
        SingleMap(
            ExceptionTransform.transform(
                ((dependencies.remoteSource as SearchRemoteSource).api as SearchApi).searchFilter(
                    SearchModel(
                        offset = offset,
                        keyword = keyword,
                        section = "7,17",
                    )
                )
            ),
            Function(SearchDataRepositorySearchFilterClosure)
        )

    override fun removeAllFor(keyword: String) {
        ((dependencies.localSource as SearchLocalSource).databaseHolder as DatabaseHolder).database
            .searchHistoryDao().insert(SearchHistory(keyword, null))
    }

    /**
     * A null limit becomes 5, so listNames(null) asks the DAO for 5 keywords; 0 or a negative
     * limit is passed on unchanged, and the DAO's Flowable is returned directly.
     */
    override fun listNames(limit: Int?): Flowable<List<String>> {
        return ((dependencies.localSource as SearchLocalSource).databaseHolder as DatabaseHolder).database
            .searchHistoryDao().getKeywords(limit ?: 5)
    }

    /**
     * The current user id from preferences is the only request argument.
     */
    override fun searchHotBook(): Single<SearchHotBook> =
        SingleMap(
            ExceptionTransform.transform(
                ((dependencies.remoteSource as SearchRemoteSource).api as SearchApi).searchHotBook(
                    (dependencies.preferences as UserPreferences).userId()
                )
            ),
            Function(SearchDataRepositorySearchHotBookClosure)
        )

    /**
     * The request maps the filters into SearchModel fields: priceMin fills status, priceMax fills
     * words, sort fills bookTag and isComplete fills groupId, while isVipBook, classId and
     * subclassId are sent as null.
     */
    override fun searchBook(
        keyword: String,
        offset: Int,
        isComplete: String?,
        mainCategorySort: String?,
        isFree: Boolean?,
        sort: String?,
        priceMin: Int?,
        priceMax: Int?,
    ): Single<Pagination<SearchBook>> =
        SingleMap(
            ExceptionTransform.transform(
                ((dependencies.remoteSource as SearchRemoteSource).api as SearchApi).searchBook(
                    SearchModel(
                        offset = offset,
                        keyword = keyword,
                        section = if (isFree == true) {
                            // Only when isFree is true does a null or empty mainCategorySort get
                            // replaced by the user id as a string, so user 42 gives section "42";
                            // when isFree is false or null, mainCategorySort is sent as is, null
                            // included.
                            if (mainCategorySort.isNullOrEmpty()) {
                                (dependencies.preferences as UserPreferences).userId().toString()
                            } else mainCategorySort
                        } else mainCategorySort,
                        isVipBook = null,
                        status = priceMin,
                        words = priceMax,
                        bookTag = sort,
                        groupId = isComplete,
                        classId = null,
                        subclassId = null,
                    )
                )
            ),
            Function(SearchDataRepositorySearchBookClosure)
        )

    /**
     * The keyword is always empty here, so results depend only on the filters. If withCategory is
     * false, the section is null; lastUpdateTime fills bookTag and sort fills groupId.
     */
    override fun searchFilter(
        offset: Int,
        withCategory: Boolean,
        lastUpdateTime: String?,
        sort: String?,
        mainCategoryId: String?
    ): Single<SearchFilter> =
        SingleMap(
            ExceptionTransform.transform(
                ((dependencies.remoteSource as SearchRemoteSource).api as SearchApi).searchFilter(
                    SearchModel(
                        offset = offset,
                        keyword = "",
                        section = if (withCategory) {
                            // Both tests must hold, so only a null mainCategoryId is replaced by
                            // the user id; an empty string "" passes through as the section.
                            if (mainCategoryId.isNullOrEmpty() && mainCategoryId == null) {
                                (dependencies.preferences as UserPreferences).userId().toString()
                            } else mainCategoryId
                        } else null,
                        bookTag = lastUpdateTime,
                        groupId = sort,
                        classId = null,
                        subclassId = null,
                    )
                )
            ),
            Function(SearchDataRepositorySearchFilterClosure2)
        )

    /**
     * The first request argument is fixed at 0, and the user id from preferences goes in as the
     * section.
     */
    override fun searchBookByName(bookName: String): Single<Pagination<SearchBook>> =
        SingleMap(
            ExceptionTransform.transform(
                ((dependencies.remoteSource as SearchRemoteSource).api as SearchApi).searchBookByName(
                    SearchByBookNameModel(
                        0,
                        bookName = bookName,
                        section = (dependencies.preferences as UserPreferences).userId()
                    )
                )
            ),
            Function(SearchDataRepositorySearchBookByNameClosure)
        )

    /**
     * Clears every row of the search history through the DAO.
     */
    override fun reset() {
        ((dependencies.localSource as SearchLocalSource).databaseHolder as DatabaseHolder).database
            .searchHistoryDao().deleteAll()
    }

    /**
     * The hot-word list comes from RxStore.createFlowable under the key "hot_words", with a
     * closure bound to this repository.
     */
    override fun searchHotWordNew(): Flowable<List<String>> =
        RxStore.createFlowable("hot_words", SearchDataRepositorySearchHotWordNewClosure(this))
}
