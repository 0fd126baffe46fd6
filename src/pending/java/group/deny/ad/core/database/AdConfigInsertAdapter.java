package group.deny.ad.core.database;

public final class AdConfigInsertAdapter extends androidx.room.g_2 {
    public AdConfigInsertAdapter(AppDatabase database) {
        super(database, 1);
    }

    @Override
    public String c() {
        // REPLACE keys on (page, userId), so saving a page the user already has overwrites that
        // row, even when the id differs.
        return "INSERT OR REPLACE INTO `ads_config` (`id`,`userId`,`platform`,`page`,`pageTitle`,`desc`,`reward`,`showNum`,`interval`,`lastShowTime`,`totalNum`,`versionId`,`pageId`,`advertisType`,`nextAdIntervalTime`,`loopUnit`,`loopNum`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void e(z0.f_2 statement, Object value) {
        AdsConfigEntity entity = (AdsConfigEntity) value;
        // Positions count from 1 and follow the column list in the SQL. Adding or reordering a
        // column means changing both together.
        String str = entity.id;
        if (str == null) {
            statement.m0(1);
        } else {
            statement.s(1, str);
        }
        statement.K(2, entity.userId);
        String str2 = entity.platform;
        if (str2 == null) {
            statement.m0(3);
        } else {
            statement.s(3, str2);
        }
        String str3 = entity.page;
        if (str3 == null) {
            statement.m0(4);
        } else {
            statement.s(4, str3);
        }
        String str4 = entity.pageTitle;
        if (str4 == null) {
            statement.m0(5);
        } else {
            statement.s(5, str4);
        }
        String str5 = entity.desc;
        if (str5 == null) {
            statement.m0(6);
        } else {
            statement.s(6, str5);
        }
        statement.K(7, entity.reward);
        statement.K(8, entity.showNum);
        statement.K(9, entity.interval);
        statement.K(10, entity.lastShowTime);
        statement.K(11, entity.totalNum);
        statement.K(12, entity.versionId);
        statement.K(13, entity.pageId);
        statement.K(14, entity.advertisType);
        statement.K(15, entity.nextAdIntervalTime);
        String str6 = entity.loopUnit;
        if (str6 == null) {
            statement.m0(16);
        } else {
            statement.s(16, str6);
        }
        statement.K(17, entity.loopNum);
    }
}
