/*
 * Writes one ads-config entity into the ads_config table through a Room insertion adapter:
 * createQuery supplies an INSERT OR REPLACE statement with seventeen placeholders, and bind fills
 * them from the entity's getters in column order. Because of OR REPLACE, a row whose primary key
 * already exists is overwritten, not rejected.
 */
package group.deny.ad.core.database;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;

public final class AdConfigInsertAdapter extends EntityInsertionAdapter {
    public AdConfigInsertAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // Placeholder positions follow this column list, so the indexes 1 to 17 used in bind must
        // change together with it.
        return "INSERT OR REPLACE INTO `ads_config` (`id`,`userId`,`platform`,`page`,`pageTitle`,`desc`,`reward`,`showNum`,`interval`,`lastShowTime`,`totalNum`,`versionId`,`pageId`,`advertisType`,`nextAdIntervalTime`,`loopUnit`,`loopNum`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object value) {
        // The cast assumes every value given to this adapter is an AdsConfigEntity; any other type
        // throws ClassCastException.
        AdsConfigEntity entity = (AdsConfigEntity) value;
        String str = entity.getId();
        // A null text field is bound as NULL, but the table declares these columns NOT NULL, so
        // such an insert fails with a constraint error.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        statement.bindLong(2, entity.getUserId());
        String str2 = entity.getPlatform();
        if (str2 == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, str2);
        }
        String str3 = entity.getPage();
        if (str3 == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, str3);
        }
        String str4 = entity.getPageTitle();
        if (str4 == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, str4);
        }
        String str5 = entity.getDesc();
        if (str5 == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, str5);
        }
        // Numeric getters are all bound with bindLong and stored as SQLite INTEGER.
        statement.bindLong(7, entity.getReward());
        statement.bindLong(8, entity.getShowNum());
        statement.bindLong(9, entity.getInterval());
        statement.bindLong(10, entity.getLastShowTime());
        statement.bindLong(11, entity.getTotalNum());
        statement.bindLong(12, entity.getVersionId());
        statement.bindLong(13, entity.getPageId());
        statement.bindLong(14, entity.getAdvertisType());
        statement.bindLong(15, entity.getNextAdIntervalTime());
        String str6 = entity.getLoopUnit();
        if (str6 == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, str6);
        }
        statement.bindLong(17, entity.getLoopNum());
    }
}
