package com.elritix.data.database

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import x0.a_2

//第8个版本添加一个isGive属性
class Migration8To9 : a_2(8, 9) {
    /**
     * Existing library rows default isGive to 0.
     */
    override fun a(database: FrameworkSQLiteDatabase) {
        database.execSQL("alter table library add column `isGive` INTEGER NOT NULL default 0")
    }
}
