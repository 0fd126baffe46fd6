/*
 * Migrates from 27 to 28 by adding a non-null bookVip integer to book, defaulting to 0.
 */
package com.elritix.data.database

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

class Migration27To28 : Migration(27, 28) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER table book add column `bookVip` INTEGER NOT NULL default 0")
    }
}
