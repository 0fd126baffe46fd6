/*
 * Handles a freshly loaded book catalog by writing it into local storage. It records the total
 * count and last chapter in the sync table, creates or updates this user's library row with the
 * first chapter id, and stores the catalog JSON in the book's catalog cache. It then walks the
 * cached chapter list: a cached chapter whose hash differs from the listed utime is removed, and a
 * matching one has its previous and next links rewritten when they no longer match its neighbours.
 */
package com.elritix.data

import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailModelJsonAdapter
import com.elritix.data.network.model.SimpleBookCatalogModel
import com.elritix.data.network.model.SimpleBookCatalogModelJsonAdapter
import app.book.BookLibraryEntity

/**
 * The repository supplies the database, user id and cache; bookId keys every row and cache entry
 * written here.
 */
internal class BookDataRepositoryGetBookCatalogClosure1x1(
    private val repository: BookDataRepository,
    private val bookId: Int
) : (SimpleBookCatalogModel) -> Unit {
    override fun invoke(model: SimpleBookCatalogModel) {
        val catalog = model.data
        val lastChapter = catalog.lastOrNull()
        val database = repository.dataSource.database
        val total = model.total
        // An empty catalog records chapter id 0 and an empty title as its last chapter.
        val chapterId = lastChapter?.id ?: 0
        val chapterTitle = lastChapter?.title ?: ""
        // The sync time is stored in whole seconds, so a clock reading of 12345 ms is saved as 12.
        database.databaseHolder.database.recordSyncer().update(
            bookId,
            total,
            chapterId,
            chapterTitle,
            System.currentTimeMillis() / 1000
        )
        val userId = repository.dataSource.getUserId()
        val libraryDao = database.databaseHolder.database.progressDao()
        // The library row takes the catalog's first chapter (0 when empty), where reading starts.
        val firstChapterId = catalog.firstOrNull()?.id ?: 0
        // An existing row for this user and book only has its first chapter id updated by book id;
        // otherwise a new row is inserted.
        if (libraryDao.findOne(userId, bookId) != null) {
            libraryDao.updateProgress(firstChapterId, bookId)
        } else {
            libraryDao.insert(BookLibraryEntity(bookId = bookId, uid = userId, firstChapterId = firstChapterId))
        }
        repository.dataSource.cache.apply {
            // The whole catalog model is serialized with the cache client's serializer and stored
            // under the book id in that book's catalog store.
            CacheClient.catalogStore(bookId).encode(
                bookId.toString(),
                SimpleBookCatalogModelJsonAdapter(client.serializer).toJson(model)
            )
            // A null chapter list is treated as empty, so the loop below does nothing.
            val list = getChapterList(bookId) ?: emptyList()
            val size = list.size
            val chapterMmkv = CacheClient.chapterStore(bookId)
            val adapter = ChapterDetailModelJsonAdapter(client.serializer)
            for (i in 0 until size) {
                val chapter = list[i]
                // Chapters with no cached JSON, or whose JSON parses to null, are skipped.
                chapterMmkv.decodeString(chapter.id.toString())?.let { chapterJson ->
                    adapter.fromJson(chapterJson)?.let { cachedChapter ->
                        // A changed chapter is dropped; otherwise only its neighbour links are refreshed
                        if (cachedChapter.hash != chapter.utime) {
                            chapterMmkv.remove(chapter.id.toString())
                        } else {
                            // The first chapter has no previous link and the last no next; with
                            // three chapters, index 0 gets next = list[1] and index 2 gets pre =
                            // list[1].
                            val pre = if (i > 0) list[i - 1] else null
                            val next = if (i < list.size - 1) list[i + 1] else null
                            // Nullable ids are compared, so a missing neighbour matches a null
                            // link and the entry is rewritten only when a link really changed.
                            if (cachedChapter.prevChapter?.id != pre?.id || cachedChapter.nextChapter?.id != next?.id) {
                                // Neighbour links keep only the id, title and vip of the list
                                // entry.
                                val preModel = pre?.let { p ->
                                    ChapterDetailModel(p.id, p.title, p.vip)
                                }
                                val nextModel = next?.let { n ->
                                    ChapterDetailModel(n.id, n.title, n.vip)
                                }
                                val chapterJson1 = adapter.toJson(
                                    cachedChapter.copy(
                                        prevChapter = preModel,
                                        nextChapter = nextModel
                                    )
                                )
                                // The updated copy replaces the old JSON under the same chapter id
                                // key, keeping its hash and all other cached fields.
                                chapterMmkv.encode(chapter.id.toString(), chapterJson1)
                            }
                        }
                    }
                }
            }
        }
    }
}
