package com.elritix.data.database

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import x0.a_2

/**
 * Schema step from version 26 to 27.
 */
class Migration26To27 : a_2(26, 27) {
    override fun a(database: FrameworkSQLiteDatabase) {
        // SQLite adds one column per ALTER statement, so two statements are needed.
        database.execSQL("ALTER table ads_config add column `advertisType` INTEGER NOT NULL default 0")
        database.execSQL("ALTER table ads_config add column `nextAdIntervalTime` INTEGER NOT NULL default 0")
    }
}
