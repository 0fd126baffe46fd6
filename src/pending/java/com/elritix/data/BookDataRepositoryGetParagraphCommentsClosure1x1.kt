package com.elritix.data

/**
 * Caches a chapter's paragraph comment counts. The current time and the data source's expiry
 * window are stored with the map so the entry can age out.
 */
internal class BookDataRepositoryGetParagraphCommentsClosure1x1(
    private val repository: BookDataRepository,
    private val bookId: Int,
    private val chapterId: Int
) : (Map<String, Int>) -> Unit {
    override fun invoke(it: Map<String, Int>) {
        repository.dataSource.store.putParagraphComments(
            bookId,
            chapterId,
            it,
            System.currentTimeMillis(),
            repository.dataSource.cacheExpiryMillis()
        )
    }
}
