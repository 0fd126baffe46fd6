/*
 * Adds an ageClass text column to book, with an empty default so existing rows stay valid.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration18To19 : Migration(18, 19) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER table book add column `ageClass` TEXT NOT NULL default ''")
    }
}
