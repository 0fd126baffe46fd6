package group.deny.ad.core.database

import android.content.Context
import dbfactory.DatabaseFactory

class AdsDatabase(context: Context) {

    /**
     * The file name is derived from the package, for example com.example.app gives
     * "com.example.app.ad.db".
     */
    val database: AppDatabase = DatabaseFactory.databaseBuilder(
        context,
        AppDatabase::class.java,
        "${context.packageName}.ad.db",
    ).c().b()
}
