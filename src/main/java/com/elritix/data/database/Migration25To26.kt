/*
 * Migrates from 25 to 26 by adding a non-null vipBookLabel integer to book, defaulting to 0.
 */
package com.elritix.data.database

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

class Migration25To26 : Migration(25, 26) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER table book add column `vipBookLabel` INTEGER NOT NULL default 0")
    }
}
