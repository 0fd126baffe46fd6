package com.elritix.data.database

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import x0.a_2

/**
 * Schema step from version 20 to 21.
 */
class Migration20To21 : a_2(20, 21) {
    override fun a(database: FrameworkSQLiteDatabase) {
        // NOT NULL needs a default so existing library rows stay valid.
        database.execSQL(
                "ALTER table library add column `firstChapterId` INTEGER NOT NULL default 0")
    }
}
