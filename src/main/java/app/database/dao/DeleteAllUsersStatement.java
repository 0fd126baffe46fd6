/*
 * Shared statement that deletes every row of the user table. It has no WHERE clause and takes no
 * bind arguments.
 */
package app.database.dao;

import androidx.room.SharedSQLiteStatement;

import com.elritix.data.database.AppDatabase;

public final class DeleteAllUsersStatement extends SharedSQLiteStatement {
    public DeleteAllUsersStatement(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "delete from user";
    }
}
