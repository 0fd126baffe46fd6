/*
 * Migrates from 29 to 30 by adding a non-null isVipPreempt integer to book, defaulting to 0.
 */
package com.elritix.data.database

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

class Migration29To30 : Migration(29, 30) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("alter table book add column `isVipPreempt` INTEGER NOT NULL default 0")
    }
}
