/*
 * Migrates from 6 to 7 by creating PopupActEntity if it is absent; every column is non-null and id
 * is the primary key.
 */
package com.elritix.data.database

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

class Migration6To7 : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // cancelRectF and confirmRectF are stored as TEXT, so any rectangle values must be
        // converted to and from strings.
        database.execSQL("CREATE TABLE IF NOT EXISTS `PopupActEntity` (" +
                "`id` INTEGER NOT NULL, " +
                "`popPosition` INTEGER NOT NULL, `title` TEXT NOT NULL, " +
                "`desc` TEXT NOT NULL, `image` TEXT NOT NULL, " +
                "`url` TEXT NOT NULL, `startTime` INTEGER NOT NULL, " +
                "`endTime` INTEGER NOT NULL, `icon` TEXT NOT NULL, " +
                "`cancelRectF` TEXT NOT NULL, `confirmRectF` TEXT NOT NULL, " +
                "`displayTime` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    }
}
