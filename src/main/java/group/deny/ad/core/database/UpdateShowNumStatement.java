/*
 * Reusable statement for one page and user row: a positive showNum drops by one, anything else
 * becomes -1 (2 to 1, 0 to -1), and lastShowTime is set.
 */
package group.deny.ad.core.database;

import androidx.room.SharedSQLiteStatement;

public final class UpdateShowNumStatement extends SharedSQLiteStatement {
    public UpdateShowNumStatement(AppDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "update ads_config set showNum = case when showNum > 0 then showNum - 1 else -1 end, lastShowTime=?  where page=? and userId=?";
    }
}
