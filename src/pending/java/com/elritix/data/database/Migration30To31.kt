package com.elritix.data.database

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import x0.a_2

/**
 * Schema step from version 30 to 31.
 */
class Migration30To31 : a_2(30, 31) {
    override fun a(database: FrameworkSQLiteDatabase) {
        // The same nullable column is added to three tables, with an empty default.
        database.execSQL("ALTER table book add column `horz` TEXT default ''")
        database.execSQL("ALTER table book_shelf add column `horz` TEXT default ''")
        database.execSQL("ALTER table download add column `horz` TEXT default ''")
    }
}
