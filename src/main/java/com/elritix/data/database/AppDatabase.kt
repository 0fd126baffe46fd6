/*
 * Declares the app's Room database as an abstract RoomDatabase subclass with fourteen abstract
 * accessors, one for each DAO type from StateMachine through DownloadDao. Room supplies every
 * implementation, and callers reach a DAO only through these methods on a built instance. The
 * tasks and actions in this package reach it through localProvider.databaseHolder.database and
 * call readingStatsDao, downloadDao and recordSyncer.
 */
package com.elritix.data.database

import androidx.room.RoomDatabase
import app.database.dao.BookmarkDao
import app.database.dao.ChapterDao
import app.database.dao.DownloadDao
import app.database.dao.KeyValueDao
import app.database.dao.LabelDao
import app.database.dao.NoteDao
import app.database.dao.ProgressDao
import app.database.dao.ReadingStatsDao
import app.database.dao.RecordSyncer
import app.database.dao.ReviewDao
import app.database.dao.ShelfBookDao
import app.database.dao.ShelfDao
import app.database.dao.StateMachine
import app.database.dao.TagDao

/**
 * The app's main database; AppDatabase_Impl is its Room implementation. Choose accessors by
 * return type.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun stateMachine(): StateMachine
    abstract fun recordSyncer(): RecordSyncer
    abstract fun progressDao(): ProgressDao
    abstract fun tagDao(): TagDao
    abstract fun shelfDao(): ShelfDao
    abstract fun labelDao(): LabelDao
    abstract fun shelfBookDao(): ShelfBookDao
    abstract fun readingStatsDao(): ReadingStatsDao
    abstract fun keyValueDao(): KeyValueDao
    abstract fun noteDao(): NoteDao
    abstract fun reviewDao(): ReviewDao
    abstract fun chapterDao(): ChapterDao
    abstract fun bookmarkDao(): BookmarkDao
    abstract fun downloadDao(): DownloadDao
}
