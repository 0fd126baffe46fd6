package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration15To16 : Migration(15, 16) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing book rows get 0 or empty text, since the columns are NOT NULL.
        database.execSQL("ALTER table book add column `createTime` INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER table book add column `copyright` TEXT NOT NULL default ''")
        database.execSQL("ALTER table book add column `isOriginal` INTEGER NOT NULL DEFAULT 0")
    }
}
