/*
 * Returns the cached hot words for a section at once. When that cache entry is absent or older
 * than repository.oneDayMillis, it also starts a background fetch that rewrites the cache and
 * invalidates "hot_words", so new words appear only on a later call.
 */
package com.elritix.data.search

import app.cache.search.SearchCache
import com.elritix.common.transform.RxStore
import com.elritix.common.transform.SingleErrorResolver

class SearchDataRepositorySearchHotWordClosure(
    private val section: Int?,
    private val repository: SearchDataRepository,
) : () -> List<String> {
    override fun invoke(): List<String> {
        val cache = repository.dependencies.store as SearchCache
        // A null section falls back to the section stored in the cache.
        val s = section ?: cache.getSection()
        val (time, words) = cache.loadCachedWords("hot_words:$s")
        // Refresh the cached words in the background when missing or stale
        if (time == 0L || System.currentTimeMillis() - time > repository.oneDayMillis) {
            repository.dependencies.commentStore.api.getHotWords(s)
                .doOnSuccess {
                    (repository.dependencies.store as SearchCache).saveWords("hot_words:$s", it.toList())
                    RxStore.invalidate("hot_words")
                }
                .compose(SingleErrorResolver())
                .subscribe({ }, { })
        }
        return words
    }
}
