/*
 * Migrates from 24 to 25 by adding totalPv to book as non-null text; existing rows hold the string
 * '0'.
 */
package com.elritix.data.database

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

class Migration24To25 : Migration(24, 25) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER table book add column `totalPv` TEXT NOT NULL default '0'")
    }
}
