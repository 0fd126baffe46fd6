/*
 * Builds an AppDatabase for a Context in a file named after the app's package with a .db suffix.
 * Each migration object is registered on the builder so that Room can chain them step by step from
 * an older installed schema to the current one. The two shown here cover 10 to 11 and 11 to 12.
 * When no chain reaches the installed version, fallbackToDestructiveMigration makes Room drop and
 * recreate the tables, losing stored data, instead of failing on open.
 */
package com.elritix.data.database

import android.content.Context
import androidx.room.Room

class AppDatabase2 constructor(context: Context) {
    /**
     * Assigned once in init, so every constructor call builds its own database object over the
     * same file.
     */
    val database: AppDatabase

    init {
        // Room picks migrations by their start and end versions, not by the order they are
        // registered. A gap in the chain falls through to the destructive fallback.
        database =
            Room.databaseBuilder(context, AppDatabase::class.java, context.packageName + ".db")
                .addMigrations(Migration5To6())
                .addMigrations(Migration6To7())
                .addMigrations(Migration7To8())
                .addMigrations(Migration8To9())
                .addMigrations(Migration9To10())
                .addMigrations(AddScoreColumnMigration())
                .addMigrations(AddBookTagColumnMigration())
                .addMigrations(com.elritix.data.database.Migration12To13())
                .addMigrations(com.elritix.data.database.Migration13To14())
                .addMigrations(com.elritix.data.database.Migration14To15())
                .addMigrations(com.elritix.data.database.Migration15To16())
                .addMigrations(com.elritix.data.database.Migration16To17())
                .addMigrations(com.elritix.data.database.Migration17To18())
                .addMigrations(com.elritix.data.database.Migration18To19())
                .addMigrations(com.elritix.data.database.Migration19To20())
                .addMigrations(com.elritix.data.database.Migration20To21())
                .addMigrations(com.elritix.data.database.Migration21To22())
                .addMigrations(com.elritix.data.database.Migration22To23())
                .addMigrations(com.elritix.data.database.Migration23To24())
                .addMigrations(com.elritix.data.database.Migration24To25())
                .addMigrations(com.elritix.data.database.Migration25To26())
                .addMigrations(com.elritix.data.database.Migration26To27())
                .addMigrations(com.elritix.data.database.Migration27To28())
                .addMigrations(com.elritix.data.database.Migration28To29())
                .addMigrations(com.elritix.data.database.Migration29To30())
                .addMigrations(com.elritix.data.database.Migration30To31())
                .fallbackToDestructiveMigration()
                .build()
    }
}
