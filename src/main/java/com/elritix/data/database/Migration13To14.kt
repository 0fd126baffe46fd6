/*
 * Adds badgeText and badgeColor to library with empty defaults. It then drops and recreates the
 * extend_book view, so that its select * picks up the new columns.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration13To14 : Migration(13, 14) {
    override fun migrate(database: SupportSQLiteDatabase) {
        listOf(
            "alter table library add column `badgeText` TEXT NOT NULL default ''",
            "alter table library add column `badgeColor` TEXT NOT NULL default ''",
            "DROP VIEW `extend_book`",
            "CREATE VIEW `extend_book` AS select * from library inner join book on library.bookId =book.bookId"
        ).forEach(database::execSQL)
    }
}
