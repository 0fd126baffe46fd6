/*
 * Holds a shared update that moves every bookmark with userId 0 or below to the bound userId,
 * leaving positive userIds as they are.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateBookmarkUserStatement extends SharedSQLiteStatement {

    public UpdateBookmarkUserStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "update bookmark set userId=? where userId<=0";
    }
}
