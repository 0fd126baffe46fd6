/*
 * Room migration from schema 11 to 12 that adds a non-null text bookTag column to book, with an
 * empty default for existing rows.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AddBookTagColumnMigration : Migration(11, 12) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("alter table book add column `bookTag` TEXT NOT NULL default ''")
    }
}
