/*
 * Builds one Room database per instance, with a file name taken from the app package; a schema
 * change without a migration drops and recreates it, losing stored data.
 */
package dorlavio

import android.content.Context
import com.elritix.data.useraction.database.AppDatabase
import androidx.room.Room

class DorlaVio(context: Context) {

  val appDatabase: AppDatabase =
    Room.databaseBuilder(
        context,
        AppDatabase::class.java,
        "${context.packageName}.user.action.db"
      )
      .fallbackToDestructiveMigration()
      .build()
}
