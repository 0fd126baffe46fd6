/*
 * Migrates from 9 to 10 by adding dedicated_premium to user, defaulting to 0, and creating
 * user_action_show_time, keyed by id, with a non-null showTime.
 */
package com.elritix.data.database

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

//第9个版本添加一个专享币属性,增加一个动作弹窗最近显示时间的表
class Migration9To10 : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("alter table user add column `dedicated_premium` INTEGER NOT NULL default 0")
        database.execSQL("CREATE TABLE IF NOT EXISTS `user_action_show_time` (" +
                "`id` INTEGER NOT NULL, " +
                "`showTime` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    }
}
