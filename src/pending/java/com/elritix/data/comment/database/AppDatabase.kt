package com.elritix.data.comment.database

import androidx.room.RoomDatabase
import app.store.BookCache

/**
 * Room generates the implementation of this abstract database. commentDao returns BookCache.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun commentDao(): BookCache
}
