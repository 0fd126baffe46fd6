package com.elritix.data.database

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import x0.a_2

/**
 * Schema step from version 25 to 26.
 */
class Migration25To26 : a_2(25, 26) {
    override fun a(database: FrameworkSQLiteDatabase) {
        // Existing books default to 0 for this label.
        database.execSQL("ALTER table book add column `vipBookLabel` INTEGER NOT NULL default 0")
    }
}
