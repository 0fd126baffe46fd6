package com.elritix.data

/**
 * Caches a chapter's paragraph comment counts. The current time is stored with the map, under
 * the user id, so the entry can age out.
 */
internal class BookDataRepositoryGetParagraphCommentsClosure1x1(
    private val repository: BookDataRepository,
    private val bookId: Int,
    private val chapterId: Int
) : (Map<String, Int>) -> Unit {
    override fun invoke(it: Map<String, Int>) {
        repository.dataSource.cache.saveChapterComments(
            bookId,
            chapterId,
            it,
            System.currentTimeMillis(),
            repository.dataSource.getUserId()
        )
    }
}
