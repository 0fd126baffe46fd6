package com.elritix.data.database

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import x0.a_2

/**
 * Schema step from version 27 to 28.
 */
class Migration27To28 : a_2(27, 28) {
    override fun a(database: FrameworkSQLiteDatabase) {
        // Existing books default to 0 for bookVip.
        database.execSQL("ALTER table book add column `bookVip` INTEGER NOT NULL default 0")
    }
}
