/*
 * Room database whose only table is SearchHistory, at schema version 1 with schema export off;
 * Room generates the DAO accessor the repository calls.
 */
package com.elritix.data.search.database

import androidx.room.Database
import androidx.room.RoomDatabase

import dao.SearchHistoryDao
import entity.SearchHistory

@Database(entities = [SearchHistory::class], version = 1, exportSchema = false)
abstract class AppDataBase : RoomDatabase() {
    abstract fun searchHistoryDao(): SearchHistoryDao
}
