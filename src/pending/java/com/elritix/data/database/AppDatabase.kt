package com.elritix.data.database

import androidx.room.RoomDatabase
import app.database.dao.BookmarkDao
import app.database.dao.ChapterDao
import app.database.dao.DownloadDao
import dao.HistoryOpDao
import app.database.dao.KeyValueDao
import app.database.dao.NoteDao
import app.database.dao.ProgressDao
import dao.ReadingStatisticDao
import app.database.dao.ReadingStatsDao
import app.database.dao.RecordSyncer
import app.database.dao.ReviewDao
import dao.SearchHistoryDao
import app.database.dao.ShelfDao
import dao.ShelfOpDao

/**
 * Each accessor returns a DAO type other than its name suggests, e.g. bookShelfDao() returns
 * ReadingStatsDao and bookDao() returns RecordSyncer, so choose accessors by return type.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun bookDao(): RecordSyncer
    abstract fun chapterDao(): ShelfDao
    abstract fun readRecordDao(): ChapterDao
    abstract fun userDao(): HistoryOpDao
    abstract fun authorDao(): BookmarkDao
    abstract fun searchHistoryDao(): ShelfOpDao
    abstract fun bookTagDao(): ReviewDao
    abstract fun downloadDao(): SearchHistoryDao
    abstract fun giftDao(): ReadingStatisticDao
    abstract fun bookSubscribeDao(): DownloadDao
    abstract fun categoryDao(): ProgressDao
    abstract fun bookShelfDao(): ReadingStatsDao
    abstract fun commentDao(): NoteDao
    abstract fun bookmarkDao(): KeyValueDao
}
