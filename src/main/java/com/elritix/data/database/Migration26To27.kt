/*
 * Migrates from 26 to 27 by adding two non-null integer columns to ads_config, both defaulting to
 * 0.
 */
package com.elritix.data.database

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

class Migration26To27 : Migration(26, 27) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Each column needs its own statement, because SQLite's ALTER TABLE adds one column at a
        // time.
        database.execSQL("ALTER table ads_config add column `advertisType` INTEGER NOT NULL default 0")
        database.execSQL("ALTER table ads_config add column `nextAdIntervalTime` INTEGER NOT NULL default 0")
    }
}
