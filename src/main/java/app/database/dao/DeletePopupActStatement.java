/*
 * Holds a shared statement, built on the app's own database class, that deletes every row of
 * popupactentity without arguments.
 */
package app.database.dao;

import androidx.room.SharedSQLiteStatement;

import com.elritix.data.database.AppDatabase;

public final class DeletePopupActStatement extends SharedSQLiteStatement {
    public DeletePopupActStatement(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from popupactentity";
    }
}
