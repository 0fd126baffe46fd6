package com.elritix.data.database

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import x0.a_2

/**
 * Schema step from version 23 to 24.
 */
class Migration23To24 : a_2(23, 24) {
    override fun a(database: FrameworkSQLiteDatabase) {
        // Existing users receive identity 2 as the default value.
        database.execSQL("ALTER table user add column `user_identity` INTEGER NOT NULL DEFAULT 2")
    }
}
