package com.elritix.data.useraction.database

import androidx.room.RoomDatabase
import dao.UserActionDao

/**
 * Room supplies the concrete subclass, and userActionDao returns the DAO that stores the page show
 * times.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun userActionDao(): UserActionDao
}
