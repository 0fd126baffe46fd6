/*
 * Room database type through which the ad config DAO is reached.
 */
package group.deny.ad.core.database

import androidx.room.RoomDatabase

abstract class AppDatabase : RoomDatabase() {

    abstract fun adsConfigDao(): AdsConfigDao
}
