/*
 * Room database holding UserActionDialogTimeEntity rows at version 1, whose userActionDao backs
 * the repository's show-time methods.
 */
package com.elritix.data.useraction.database

import androidx.room.Database
import androidx.room.RoomDatabase
import dao.UserActionDao
import entity.UserActionDialogTimeEntity

@Database(entities = [UserActionDialogTimeEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun userActionDao(): UserActionDao
}
