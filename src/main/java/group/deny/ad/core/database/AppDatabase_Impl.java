/*
 * Room database implementation for a single table, ads_config. createOpenHelper builds the
 * open-helper callback: it creates the schema at version 1 and checks the table on disk against
 * the expected columns. On open, it stores the database handle and starts invalidation tracking
 * before notifying the registered callbacks. clearAllTables empties the table in one transaction,
 * and adsConfigDao lazily creates one shared DAO per database instance. The auto-migration lists
 * are empty.
 */
package group.deny.ad.core.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;


public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO; volatile so the unlocked null check in adsConfigDao sees an instance fully
   * published by another thread.
   */
  public volatile AdConfigDaoImpl adConfigDao;

  @Override
  protected final InvalidationTracker createInvalidationTracker() {
    final HashMap _shadowTablesMap = new HashMap<>(0);
    final HashMap _viewTables = new HashMap<>(0);
    // Only ads_config is observed, with no shadow or view tables, so invalidation fires only for
    // changes to that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ads_config");
  }

  @Override
  protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 passed to the delegate is the schema version; the two hash strings after the delegate
    // are what RoomOpenHelper compares with the hash stored in room_master_table.
    final RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The primary key is the pair (page, userId), so there is one row per page per user; an
        // insert with an existing pair replaces that row under the insert adapter's OR REPLACE.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ads_config` (`id` TEXT NOT NULL, `userId` INTEGER NOT NULL, `platform` TEXT NOT NULL, `page` TEXT NOT NULL, `pageTitle` TEXT NOT NULL, `desc` TEXT NOT NULL, `reward` INTEGER NOT NULL, `showNum` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `lastShowTime` INTEGER NOT NULL, `totalNum` INTEGER NOT NULL, `versionId` INTEGER NOT NULL, `pageId` INTEGER NOT NULL, `advertisType` INTEGER NOT NULL, `nextAdIntervalTime` INTEGER NOT NULL, `loopUnit` TEXT NOT NULL, `loopNum` INTEGER NOT NULL, PRIMARY KEY(`page`, `userId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity hash checked on later opens; it must equal the first hash string
        // passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a2265d8f01a25b24ff4bf63a81ff2210')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ads_config`");
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before internalInitInvalidationTracker runs and before the entries
        // of mCallbacks receive it.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration and removes FTS sync triggers through DBUtil.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The fourth Column argument is the primary-key position: 1 for page, 2 for userId and 0
        // for every other column, matching PRIMARY KEY(page, userId).
        final HashMap<String, TableInfo.Column> _columnsAdsConfig = new HashMap<String, TableInfo.Column>(17);
        _columnsAdsConfig.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsAdsConfig.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, 1));
        _columnsAdsConfig.put("platform", new TableInfo.Column("platform", "TEXT", true, 0, null, 1));
        _columnsAdsConfig.put("page", new TableInfo.Column("page", "TEXT", true, 1, null, 1));
        _columnsAdsConfig.put("pageTitle", new TableInfo.Column("pageTitle", "TEXT", true, 0, null, 1));
        _columnsAdsConfig.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, 1));
        _columnsAdsConfig.put("reward", new TableInfo.Column("reward", "INTEGER", true, 0, null, 1));
        _columnsAdsConfig.put("showNum", new TableInfo.Column("showNum", "INTEGER", true, 0, null, 1));
        _columnsAdsConfig.put("interval", new TableInfo.Column("interval", "INTEGER", true, 0, null, 1));
        _columnsAdsConfig.put("lastShowTime", new TableInfo.Column("lastShowTime", "INTEGER", true, 0, null, 1));
        _columnsAdsConfig.put("totalNum", new TableInfo.Column("totalNum", "INTEGER", true, 0, null, 1));
        _columnsAdsConfig.put("versionId", new TableInfo.Column("versionId", "INTEGER", true, 0, null, 1));
        _columnsAdsConfig.put("pageId", new TableInfo.Column("pageId", "INTEGER", true, 0, null, 1));
        _columnsAdsConfig.put("advertisType", new TableInfo.Column("advertisType", "INTEGER", true, 0, null, 1));
        _columnsAdsConfig.put("nextAdIntervalTime", new TableInfo.Column("nextAdIntervalTime", "INTEGER", true, 0, null, 1));
        _columnsAdsConfig.put("loopUnit", new TableInfo.Column("loopUnit", "TEXT", true, 0, null, 1));
        _columnsAdsConfig.put("loopNum", new TableInfo.Column("loopNum", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAdsConfig = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesAdsConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdsConfig = new TableInfo("ads_config", _columnsAdsConfig, _foreignKeysAdsConfig, _indicesAdsConfig);
        // The live schema is read from the database; any difference in columns, foreign keys or
        // indices makes equals false, and the result is invalid with both descriptions in its
        // message.
        final TableInfo _existingAdsConfig = TableInfo.read(_db, "ads_config");
        if (!_infoAdsConfig.equals(_existingAdsConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "ads_config(group.deny.ad.core.database.AdsConfigEntity).\n"
                  + " Expected:\n" + _infoAdsConfig + "\n"
                  + " Found:\n" + _existingAdsConfig);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a2265d8f01a25b24ff4bf63a81ff2210", "3ec70b13c1a13873d992e555b521ae73");
    // The helper is built from the configured context and name with openHelper as its callback, so
    // creation, validation and onOpen all run through the delegate above.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(openHelper);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto migrations exist, matching the empty set of required specs below.
    return Arrays.asList();
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO is registered with an empty converter list, so it needs no type converters.
    _typeConvertersMap.put(AdsConfigDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // endTransaction in finally commits only if setTransactionSuccessful was reached, so a
      // failing DELETE is rolled back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ads_config`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public final AdsConfigDao adsConfigDao() {
    // Double-checked locking: the fast path returns the cached DAO without a lock, and the second
    // check inside synchronized stops two threads from each creating an instance.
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
