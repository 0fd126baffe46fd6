/*
 * Migrates the schema from 20 to 21 by adding a non-null firstChapterId integer to library;
 * existing rows get 0.
 */
package com.elritix.data.database

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

class Migration20To21 : Migration(20, 21) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
                "ALTER table library add column `firstChapterId` INTEGER NOT NULL default 0")
    }
}
