package storage

import android.content.Context
import androidx.room.Room
import com.elritix.data.search.database.AppDataBase

/** The search history database, in its own file named after the package ("<package>.search.db"). */
class DatabaseHolder(context: Context) {
    val database: AppDataBase =
        Room.databaseBuilder(context, AppDataBase::class.java, "${context.packageName}.search.db")
            .fallbackToDestructiveMigration()
            .build()
}
