/*
 * Collects every key of the book's chapter store into a sorted set of strings.
 */
package com.elritix.data

internal class BookDataRepositoryGetCachedChapterIdsClosure(
    private val repository: BookDataRepository,
    private val bookId: Int
) : () -> Set<String> {
    override fun invoke(): Set<String> {
        return sortedSetOf<String>().apply {
            with(repository) {
                // A null key array counts as empty and gives an empty set. Keys sort as strings,
                // so "10" comes before "9".
                addAll(com.elritix.data.cache.CacheClient.chapterStore(bookId).allKeys() ?: emptyArray())
            }
        }
    }
}
