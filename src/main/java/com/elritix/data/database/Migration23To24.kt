/*
 * Migrates from 23 to 24 by adding a non-null user_identity integer to user; existing rows take
 * the default 2.
 */
package com.elritix.data.database

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

class Migration23To24 : Migration(23, 24) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER table user add column `user_identity` INTEGER NOT NULL DEFAULT 2")
    }
}
