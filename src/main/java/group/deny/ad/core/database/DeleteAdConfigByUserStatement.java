/*
 * Reusable Room statement that deletes every ads_config row of the user id bound to its single
 * placeholder.
 */
package group.deny.ad.core.database;

import androidx.room.SharedSQLiteStatement;

public final class DeleteAdConfigByUserStatement extends SharedSQLiteStatement {
    public DeleteAdConfigByUserStatement(AppDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "delete from ads_config where userId=?";
    }
}
