/*
 * Migrates from 22 to 23 by adding downloadingChapterNum to download, defaulting to 0, which is
 * the fallback updateReadProgress reads.
 */
package com.elritix.data.database

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

class Migration22To23 : Migration(22, 23) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
                "ALTER table download add column `downloadingChapterNum` INTEGER NOT NULL default 0")
    }
}
