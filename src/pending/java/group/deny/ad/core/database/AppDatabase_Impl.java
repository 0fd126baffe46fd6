package group.deny.ad.core.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.reflect.p_2;

public final class AppDatabase_Impl extends AppDatabase {
  public volatile AdConfigDaoImpl adConfigDao;

  @Override
  public final InvalidationTracker d() {
    final HashMap _shadowTablesMap = new HashMap<>(0);
    final HashMap _viewTables = new HashMap<>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ads_config");
  }

  @Override
  public final z0.c_2 e(DatabaseConfiguration config) {
    // Schema version 1. The hash passed after this delegate must match the one written into
    // room_master_table below, and both change together with the schema.
    final RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void a(FrameworkSQLiteDatabase _db) {
        // The key is (page, userId), so a user has at most one row per page. id alone is not
        // unique.
        _db.r("CREATE TABLE IF NOT EXISTS `ads_config` (`id` TEXT NOT NULL, `userId` INTEGER NOT NULL, `platform` TEXT NOT NULL, `page` TEXT NOT NULL, `pageTitle` TEXT NOT NULL, `desc` TEXT NOT NULL, `reward` INTEGER NOT NULL, `showNum` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `lastShowTime` INTEGER NOT NULL, `totalNum` INTEGER NOT NULL, `versionId` INTEGER NOT NULL, `pageId` INTEGER NOT NULL, `advertisType` INTEGER NOT NULL, `nextAdIntervalTime` INTEGER NOT NULL, `loopUnit` TEXT NOT NULL, `loopNum` INTEGER NOT NULL, PRIMARY KEY(`page`, `userId`))");
        _db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash that is compared on later opens.
        _db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a2265d8f01a25b24ff4bf63a81ff2210')");
      }

      @Override
      public void b(FrameworkSQLiteDatabase _db) {
        // Drops the table outright, so every stored row is lost.
        _db.r("DROP TABLE IF EXISTS `ads_config`");
        if (AppDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.g.get(_i).getClass();
          }
        }
      }

      @Override
      public void c(FrameworkSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.g.get(_i).getClass();
          }
        }
      }

      @Override
      public void d(FrameworkSQLiteDatabase _db) {
        // The handle is stored before n runs and before the entries of g receive it.
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.n(_db);
        if (AppDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      @Override
      public void e() {
      }

      @Override
      public void f(FrameworkSQLiteDatabase _db) {
        p_2.m(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult g(FrameworkSQLiteDatabase _db) {
        // Must list the same 17 columns, types and NOT NULL flags as the CREATE statement. The
        // leading number is 1 for page and 2 for userId, in PRIMARY KEY order, and 0 for the rest.
        final HashMap<String, y0.a_2.a_3> _columnsAdsConfig = new HashMap<String, y0.a_2.a_3>(17);
        _columnsAdsConfig.put("id", new y0.a_2.a_3(0, "id", "TEXT", null, true, 1));
        _columnsAdsConfig.put("userId", new y0.a_2.a_3(2, "userId", "INTEGER", null, true, 1));
        _columnsAdsConfig.put("platform", new y0.a_2.a_3(0, "platform", "TEXT", null, true, 1));
        _columnsAdsConfig.put("page", new y0.a_2.a_3(1, "page", "TEXT", null, true, 1));
        _columnsAdsConfig.put("pageTitle", new y0.a_2.a_3(0, "pageTitle", "TEXT", null, true, 1));
        _columnsAdsConfig.put("desc", new y0.a_2.a_3(0, "desc", "TEXT", null, true, 1));
        _columnsAdsConfig.put("reward", new y0.a_2.a_3(0, "reward", "INTEGER", null, true, 1));
        _columnsAdsConfig.put("showNum", new y0.a_2.a_3(0, "showNum", "INTEGER", null, true, 1));
        _columnsAdsConfig.put("interval", new y0.a_2.a_3(0, "interval", "INTEGER", null, true, 1));
        _columnsAdsConfig.put("lastShowTime", new y0.a_2.a_3(0, "lastShowTime", "INTEGER", null, true, 1));
        _columnsAdsConfig.put("totalNum", new y0.a_2.a_3(0, "totalNum", "INTEGER", null, true, 1));
        _columnsAdsConfig.put("versionId", new y0.a_2.a_3(0, "versionId", "INTEGER", null, true, 1));
        _columnsAdsConfig.put("pageId", new y0.a_2.a_3(0, "pageId", "INTEGER", null, true, 1));
        _columnsAdsConfig.put("advertisType", new y0.a_2.a_3(0, "advertisType", "INTEGER", null, true, 1));
        _columnsAdsConfig.put("nextAdIntervalTime", new y0.a_2.a_3(0, "nextAdIntervalTime", "INTEGER", null, true, 1));
        _columnsAdsConfig.put("loopUnit", new y0.a_2.a_3(0, "loopUnit", "TEXT", null, true, 1));
        _columnsAdsConfig.put("loopNum", new y0.a_2.a_3(0, "loopNum", "INTEGER", null, true, 1));
        final HashSet _foreignKeysAdsConfig = new HashSet(0);
        final HashSet<y0.a_2.d_2> _indicesAdsConfig = new HashSet<y0.a_2.d_2>(0);
        final y0.a_2 _infoAdsConfig = new y0.a_2("ads_config", _columnsAdsConfig, _foreignKeysAdsConfig, _indicesAdsConfig);
        final y0.a_2 _existingAdsConfig = y0.a_2.a(_db, "ads_config");
        // Any difference from the table read from disk fails validation, and the message carries
        // both descriptions.
        if (!_infoAdsConfig.equals(_existingAdsConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "ads_config(group.deny.ad.core.database.AdsConfigEntity).\n"
                  + " Expected:\n" + _infoAdsConfig + "\n"
                  + " Found:\n" + _existingAdsConfig);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a2265d8f01a25b24ff4bf63a81ff2210", "3ec70b13c1a13873d992e555b521ae73");
    final z0.c_2.b_2.a_2 _sqliteConfigBuilder = z0.c_2.b_2.a(config.a);
    _sqliteConfigBuilder.b = config.b;
    _sqliteConfigBuilder.c = openHelper;
    final z0.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
    return config.c.a(_sqliteConfig);
  }

  @Override
  public final List g(LinkedHashMap autoMigrationSpecs) {
    // No automatic migrations are declared.
    return Arrays.asList();
  }

  @Override
  public final Set<Class<? extends a.a_2>> j() {
    return new HashSet<Class<? extends a.a_2>>();
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> k() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters.
    _typeConvertersMap.put(AdsConfigDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final AdsConfigDao adsConfigDao() {
    // Double-checked locking. The field is volatile, so a thread that skips the lock still sees a
    // fully built DAO.
    if (adConfigDao != null) {
      return adConfigDao;
    } else {
      synchronized(this) {
        if(adConfigDao == null) {
          adConfigDao = new AdConfigDaoImpl(this);
        }
        return adConfigDao;
      }
    }
  }
}
