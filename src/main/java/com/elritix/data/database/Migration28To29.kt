/*
 * Migrates from 28 to 29 by adding loopUnit as text and loopNum as an integer to ads_config;
 * existing rows get empty text and 0.
 */
package com.elritix.data.database

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

class Migration28To29 : Migration(28, 29) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER table ads_config add column `loopUnit` TEXT NOT NULL default ''")
        database.execSQL("ALTER table ads_config add column `loopNum` INTEGER NOT NULL default 0")
    }
}
