/*
 * Builds the SQLite open helper for a Room database holding one table, SEARCH, and hands out its
 * single DAO. Room drives the delegate's hooks: createAllTables on first creation,
 * validateMigration to check the live table against the expected columns, and onOpen to publish
 * the open database and start invalidation tracking. The invalidation tracker watches SEARCH so
 * that observers of that table learn of writes to it. clearAllTables empties the table inside a
 * transaction and then compacts the file, and getSearchDao lazily creates one SearchDao_Impl
 * shared by every caller.
 */
package com.uni.reeds.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Set once, under the lock in getSearchDao; volatile so the unlocked first read sees a fully
   * built instance.
   */
  private volatile SearchDao _searchDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Declares schema version 1; Room compares the identity hash passed after the delegate with
    // the one stored in room_master_table to tell whether the on-disk schema still matches.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // tsCatId is the primary key, so each row is unique by it; search_content may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SEARCH` (`tsCatId` TEXT NOT NULL, `search_content` TEXT, PRIMARY KEY(`tsCatId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id 42 holds the identity hash that Room reads back and checks on later
        // opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9562099d5747699efe3fff18318b9d0c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `SEARCH`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before the tracker is initialized and before user callbacks run, so both see the
        // open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsSEARCH = new HashMap<String, TableInfo.Column>(2);
        // Column arguments are name, type, not-null flag and primary-key position; 1 makes tsCatId
        // the first key column, 0 keeps search_content out of the key.
        _columnsSEARCH.put("tsCatId", new TableInfo.Column("tsCatId", "TEXT", true, 1));
        _columnsSEARCH.put("search_content", new TableInfo.Column("search_content", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSEARCH = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSEARCH = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSEARCH = new TableInfo("SEARCH", _columnsSEARCH, _foreignKeysSEARCH, _indicesSEARCH);
        final TableInfo _existingSEARCH = TableInfo.read(_db, "SEARCH");
        // Any difference in columns, foreign keys or indices from what a migration left behind
        // aborts opening, with both layouts in the message.
        if (! _infoSEARCH.equals(_existingSEARCH)) {
          throw new IllegalStateException("Migration didn't properly handle SEARCH(com.uni.reeds.data.db.SearchEntity).\n"
                  + " Expected:\n" + _infoSEARCH + "\n"
                  + " Found:\n" + _existingSEARCH);
        }
      }
    }, "9562099d5747699efe3fff18318b9d0c", "ab06b161e92b0ba3a4a1ea4fd660ae74");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only SEARCH is tracked; there are no FTS shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SEARCH");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the delete, checkpoint and VACUUM below all
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SEARCH`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so it runs even when the delete throws; VACUUM is skipped while an outer
      // transaction is still open, because SQLite will not vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SearchDao getSearchDao() {
    // Double-checked locking: once the DAO exists, the fast path returns it without taking the
    // lock.
    if (_searchDao != null) {
      return _searchDao;
    } else {
      synchronized(this) {
        if(_searchDao == null) {
          _searchDao = new SearchDao_Impl(this);
        }
        return _searchDao;
      }
    }
  }
}
