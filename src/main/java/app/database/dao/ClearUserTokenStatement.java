/*
 * Shared statement with no WHERE clause and no arguments that sets token to NULL on every row of
 * the user table.
 */
package app.database.dao;

import androidx.room.SharedSQLiteStatement;

import com.elritix.data.database.AppDatabase;

public final class ClearUserTokenStatement extends SharedSQLiteStatement {
    public ClearUserTokenStatement(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "update user set token=NULL";
    }
}
