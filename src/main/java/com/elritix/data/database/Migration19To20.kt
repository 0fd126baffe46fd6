/*
 * Moves the schema to version 20. It adds columns to ads_config, book and user, creates the
 * book_shelf table and the extend_book_shelf view, and then fills book_shelf from favorite library
 * rows read through extend_book. Each cursor row is mapped column by column into ContentValues,
 * renaming book fields such as name, subcategory and status to the shelf's names. Only rows with
 * uid 0 are copied, so every shelf row created here has userId 0.
 */
package com.elritix.data.database

import android.content.ContentValues
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration19To20 : Migration(19, 20) {
    override fun migrate(database: SupportSQLiteDatabase) {
        listOf(
            "ALTER table ads_config add column `totalNum` INTEGER NOT NULL default 0",
            "ALTER table book add column `authorHomeLink` TEXT NOT NULL default ''",
            "ALTER table user add column `followAuthorNumber` INTEGER NOT NULL DEFAULT 0",
            "ALTER table ads_config add column `versionId` INTEGER NOT NULL default 0"
        ).forEach(database::execSQL)
        database.execSQL("ALTER table ads_config add column `pageId` INTEGER NOT NULL default 0")
        // The key is tId, bookId, folderName and userId, so the same book can appear in different
        // folders or for different users.
        database.execSQL("CREATE TABLE IF NOT EXISTS `book_shelf` (`userId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `bookStatus` INTEGER NOT NULL, `bookUpdate` INTEGER NOT NULL, `bookChapters` INTEGER NOT NULL,`lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT NOT NULL, `isGive` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `subClassName` TEXT NOT NULL, `vert` TEXT, `badgeText` TEXT NOT NULL, `badgeColor` TEXT NOT NULL, `tId` TEXT NOT NULL, `folderName` TEXT NOT NULL, `orderFile` REAL NOT NULL, `order` REAL NOT NULL, `top` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `bookUpdateState` INTEGER NOT NULL, PRIMARY KEY(`tId`,`bookId`,`folderName`,`userId`))")
        // The left outer join keeps shelf rows that have no library match, and it matches on both
        // the book and the user.
        database.execSQL("CREATE VIEW `extend_book_shelf` AS select * from book_shelf left outer join library on book_shelf.bookId = library.bookId and book_shelf.userId = library.uid")
        val fixCountCursor =
            database.query("select * from extend_book where favorite = 1 and uid = 0 order by readTime desc, favTime desc")
        if (fixCountCursor.count > 0) {
            while (fixCountCursor.moveToNext()) {

                val values = ContentValues()
                // The query limits uid to 0, so this value is always 0.
                values.put("userId", fixCountCursor.getInt(fixCountCursor.getColumnIndex("uid")))
                values.put(
                    "sectionId",
                    fixCountCursor.getInt(fixCountCursor.getColumnIndex("sectionId"))
                )
                values.put("bookStatus", fixCountCursor.getInt(fixCountCursor.getColumnIndex("status")))
                values.put(
                    "bookUpdate",
                    fixCountCursor.getLong(fixCountCursor.getColumnIndex("bookUpdateTime"))
                )
                values.put(
                    "bookChapters",
                    fixCountCursor.getInt(fixCountCursor.getColumnIndex("chapterCount"))
                )
                values.put(
                    "lastChapterId",
                    fixCountCursor.getInt(fixCountCursor.getColumnIndex("lastChapterId"))
                )
                values.put(
                    "lastChapterTitle",
                    fixCountCursor.getString(fixCountCursor.getColumnIndex("lastChapterTitle"))
                )
                values.put("isGive", fixCountCursor.getInt(fixCountCursor.getColumnIndex("isGive")))
                values.put("bookId", fixCountCursor.getInt(fixCountCursor.getColumnIndex("bookId")))
                values.put("bookName", fixCountCursor.getString(fixCountCursor.getColumnIndex("name")))
                values.put(
                    "subClassName",
                    fixCountCursor.getString(fixCountCursor.getColumnIndex("subcategory"))
                )
                values.put("vert", fixCountCursor.getString(fixCountCursor.getColumnIndex("vert")))
                values.put(
                    "badgeText",
                    fixCountCursor.getString(fixCountCursor.getColumnIndex("badgeText"))
                )
                values.put(
                    "badgeColor",
                    fixCountCursor.getString(fixCountCursor.getColumnIndex("badgeColor"))
                )
                // tId is the book id as text: book 42 gets tId "42".
                values.put(
                    "tId",
                    fixCountCursor.getInt(fixCountCursor.getColumnIndex("bookId")).toString()
                )
                // Migrated books get an empty folder name.
                values.put("folderName", "")
                // Rows earlier in the sort get larger values: with three rows, positions 0, 1 and
                // 2 give 3.0, 2.0 and 1.0.
                values.put("orderFile", (fixCountCursor.count - fixCountCursor.position).toFloat())
                // Order is an SQL keyword, so the column name is passed in quotes.
                values.put("'order'", (fixCountCursor.count - fixCountCursor.position).toFloat())
                values.put("top", 0)
                // The shelf's createTime takes the library row's favTime.
                values.put(
                    "createTime",
                    fixCountCursor.getLong(fixCountCursor.getColumnIndex("favTime"))
                )
                values.put(
                    "bookUpdateState",
                    fixCountCursor.getInt(fixCountCursor.getColumnIndex("bookUpdateState"))
                )
                database.insert("book_shelf", 0, values)
            }
        }
        // The cursor is closed only after the loop has read every row.
        fixCountCursor.close()
    }
}
