/*
 * Opens the ad config Room database in a file named after the app package plus ".ad.db", and drops
 * the stored data when the schema changes without a migration.
 */
package group.deny.ad.core.database

import android.content.Context
import androidx.room.Room

class AdsDatabase(context: Context) {

    val database: AppDatabase = Room.databaseBuilder(
        context,
        AppDatabase::class.java,
        "${context.packageName}.ad.db",
    ).fallbackToDestructiveMigration().build()
}
