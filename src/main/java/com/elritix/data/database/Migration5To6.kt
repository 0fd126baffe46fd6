/*
 * Migrates from 5 to 6 by adding userId and indexPosition to library, both defaulting to 0, and
 * creating history_op.
 */
package com.elritix.data.database

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

//第5个版本添加一个历史操作表
class Migration5To6 : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("alter table library add column `userId` INTEGER NOT NULL default 0")
        database.execSQL("alter table library add column `indexPosition` INTEGER NOT NULL default 0")
        // In SQLite, an INTEGER PRIMARY KEY aliases the rowid, so inserting a null id gets a
        // generated value.
        database.execSQL("CREATE TABLE IF NOT EXISTS `history_op` (`id` INTEGER, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL," +
                "`readTime` INTEGER NOT NULL," +
                "PRIMARY KEY(`id`))")
    }
}
