package com.elritix.data.database

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import x0.a_2

/**
 * Schema step from version 29 to 30.
 */
class Migration29To30 : a_2(29, 30) {
    override fun a(database: FrameworkSQLiteDatabase) {
        // Existing books default to 0 for this flag.
        database.execSQL("alter table book add column `isVipPreempt` INTEGER NOT NULL default 0")
    }
}
