/*
 * Moves the schema from version 12 to 13. It adds a uid column to shelf_op and history_op,
 * rebuilds library with a primary key of bookId and uid through a temp table, and creates the
 * bookmark table. The steps must run in this order, because the copy reads temp_library before it
 * is dropped.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration12To13 : Migration(12, 13) {
    override fun migrate(database: SupportSQLiteDatabase) {
        listOf(
            "alter table shelf_op add column `uid` INTEGER NOT NULL default 0",
            "alter table history_op add column `uid` INTEGER NOT NULL default 0",
            "alter table library RENAME TO temp_library",
            "CREATE TABLE IF NOT EXISTS `library` (`bookId` INTEGER NOT NULL,`chapterId` INTEGER NOT NULL,`chapterPosition` INTEGER NOT NULL,`indexPosition` INTEGER NOT NULL,`chapterTitle` TEXT NOT NULL,`readTime` INTEGER NOT NULL,`favorite` INTEGER NOT NULL,`autoSubscribe` INTEGER NOT NULL,`favTime` INTEGER NOT NULL,`isGive` INTEGER NOT NULL,`uid` INTEGER NOT NULL DEFAULT 0,PRIMARY KEY(`bookId`,'uid'))"
        ).forEach(database::execSQL)
        // Only the row count is used, to tell whether any user is stored.
        val loginCursor = database.query("select * from user order by lastLoginTime desc")
        //copy the old rows for every stored user, or keep them with the default uid
        if (loginCursor.count > 0) {
            // The cross join with the uid subquery gives one library row per old row per user: two
            // users and three old rows give six.
            database.execSQL("insert or replace into library select bookId,chapterId,chapterPosition, indexPosition, chapterTitle, readTime, favorite,autoSubscribe, favTime, isGive, uid  from temp_library,(select uid from user)")
        } else {
            // With no users the uid column is left out, so each copied row takes its default of 0.
            database.execSQL("insert or replace into library (bookId,chapterId,chapterPosition, indexPosition, chapterTitle, readTime, favorite,autoSubscribe, favTime, isGive) select bookId,chapterId,chapterPosition, indexPosition, chapterTitle, readTime, favorite,autoSubscribe, favTime, isGive from temp_library")
        }
        loginCursor.close()
        // Dropping the temp table only after the copy keeps the old rows available until they are
        // moved.
        database.execSQL("DROP TABLE temp_library")
        database.execSQL("CREATE TABLE IF NOT EXISTS `bookmark` (`id` INTEGER NOT NULL ,`bookId` INTEGER NOT NULL,`chapterId` INTEGER NOT NULL,`chapterPosition` INTEGER NOT NULL,`indexPosition` INTEGER NOT NULL,`chapterTitle` TEXT NOT NULL,`markDesc` TEXT NOT NULL,`createTime` INTEGER NOT NULL,`userId` INTEGER NOT NULL,PRIMARY KEY(`id`))")
        // The unique index allows at most one bookmark per book, chapter, position and user.
        database.execSQL("CREATE UNIQUE INDEX bookmarkIndex on bookmark (bookId, chapterId, chapterPosition, userId)")
    }
}
