/*
 * Opens the comment Room database once per holder, in a file named from the app's package.
 */
package app.database

import android.content.Context

import com.elritix.data.comment.database.AppDatabase

class CommentDatabaseHolder(context: Context) {

    @JvmField
    val database: AppDatabase = run {
        val contextPackageName = context.packageName

        // Schema changes without a migration wipe stored comments.
        androidx.room.Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            "$contextPackageName.comment.db"
        )
            .fallbackToDestructiveMigration()
            .build()
    }
}
