/*
 * Migrates from 8 to 9 by adding isGive to library, defaulting to 0, the value addBookToShelf also
 * writes.
 */
package com.elritix.data.database

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

//第8个版本添加一个isGive属性
class Migration8To9 : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("alter table library add column `isGive` INTEGER NOT NULL default 0")
    }
}
