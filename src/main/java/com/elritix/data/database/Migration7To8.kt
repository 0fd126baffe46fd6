/*
 * Migrates from 7 to 8 by adding favTime to library and rebuilding extend_book over library and
 * book.
 */
package com.elritix.data.database

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

//第7个版本给书架添加favTime字段并重建extend_book视图
class Migration7To8 : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("alter table library add column `favTime` INTEGER NOT NULL default 0")
        database.execSQL("DROP VIEW `extend_book`")
        // Because of the inner join, a library row with no matching book row does not appear in
        // the view.
        database.execSQL("CREATE VIEW `extend_book` AS " + "select * " + "from library inner join book on library.bookId =book.bookId")
    }
}
