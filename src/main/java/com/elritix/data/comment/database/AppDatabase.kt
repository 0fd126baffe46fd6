package com.elritix.data.comment.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.store.BookCache
import db.CommentLikeEvent

/**
 * Room generates the implementation of this abstract database. commentLikeDao returns BookCache.
 */
@Database(entities = [CommentLikeEvent::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun commentLikeDao(): BookCache
}
