/*
 * Migrates from 30 to 31 by adding a horz text column to book, book_shelf and download. Without
 * NOT NULL the column is nullable, although existing rows get the default.
 */
package com.elritix.data.database

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

class Migration30To31 : Migration(30, 31) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER table book add column `horz` TEXT default ''")
        database.execSQL("ALTER table book_shelf add column `horz` TEXT default ''")
        database.execSQL("ALTER table download add column `horz` TEXT default ''")
    }
}
