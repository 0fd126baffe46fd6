/*
 * Works like the sectioned hot-word lookup, but always takes the cache's section, uses a
 * "hot_words_" key and fetches without a section argument. It also drops from the returned list
 * any word containing "erotic" or "sex" in any letter case.
 */
package com.elritix.data.search

import app.cache.search.SearchCache
import com.elritix.common.transform.RxStore
import com.elritix.common.transform.SingleErrorResolver

class SearchDataRepositorySearchHotWordNewClosure(
    private val repository: SearchDataRepository,
) : () -> List<String> {
    override fun invoke(): List<String> {
        val cache = repository.dependencies.store as SearchCache
        val section = cache.getSection()
        val (time, words) = cache.loadCachedWords("hot_words_$section")
        // Refresh the cached words in the background when missing or stale
        if (time == 0L || System.currentTimeMillis() - time > repository.oneDayMillis) {
            repository.dependencies.commentStore.api.getHotWordsNew()
                .doOnSuccess {
                    (repository.dependencies.store as SearchCache).saveWords("hot_words_$section", it.words.toList())
                    RxStore.invalidate("hot_words")
                }
                .compose(SingleErrorResolver())
                .subscribe({ }, { })
        }
        // The filter runs on each read, so the words saved to the cache stay unfiltered.
        return words.filterNot { it.contains(Regex("(?i)(erotic|sex)")) }
    }
}
