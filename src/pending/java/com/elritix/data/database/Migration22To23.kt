package com.elritix.data.database

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import x0.a_2

/**
 * Schema step from version 22 to 23.
 */
class Migration22To23 : a_2(22, 23) {
    override fun a(database: FrameworkSQLiteDatabase) {
        // Existing download rows start with 0 chapters downloading.
        database.execSQL(
                "ALTER table download add column `downloadingChapterNum` INTEGER NOT NULL default 0")
    }
}
