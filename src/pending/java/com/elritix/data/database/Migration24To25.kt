package com.elritix.data.database

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import x0.a_2

/**
 * Schema step from version 24 to 25.
 */
class Migration24To25 : a_2(24, 25) {
    override fun a(database: FrameworkSQLiteDatabase) {
        // Stored as text, so the default is the string '0'.
        database.execSQL("ALTER table book add column `totalPv` TEXT NOT NULL default '0'")
    }
}
