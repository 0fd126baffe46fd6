package com.elritix.data.search.database

import androidx.room.RoomDatabase

import dao.SearchHistoryDao

/**
 * Room generates the concrete class; history access goes only through the DAO.
 */
abstract class AppDataBase : RoomDatabase() {
    abstract fun searchHistoryDao(): SearchHistoryDao
}
