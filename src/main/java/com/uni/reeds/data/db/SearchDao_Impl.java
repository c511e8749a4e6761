/*
 * Carries out the SearchDao operations on the SEARCH table through the RoomDatabase it is given.
 * Writes go through two statements set up once in the constructor, an upsert keyed by tsCatId and
 * a delete of every row, each run inside its own transaction. Reads return LiveData that Room's
 * invalidation tracker refreshes by re-running the select whenever SEARCH changes.
 */
package com.uni.reeds.data.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SearchDao_Impl implements SearchDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchEntity> __insertionAdapterOfSearchEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearSearchTable;

  public SearchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchEntity = new EntityInsertionAdapter<SearchEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row whose tsCatId already exists is overwritten rather than rejected.
        return "INSERT OR REPLACE INTO `SEARCH`(`tsCatId`,`search_content`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchEntity value) {
        // Placeholders are 1-based and nulls are bound as SQL NULL; tsCatId is a NOT NULL column
        // with no default, so a null key makes the insert fail.
        if (value.getTsCatId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTsCatId());
        }
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
      }
    };
    // The shared statement is compiled once and reused, so each acquire must be paired with a
    // release.
    this.__preparedStmtOfClearSearchTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SEARCH";
        return _query;
      }
    };
  }

  @Override
  public void insertFilters(SearchEntity... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction: if any insert throws, setTransactionSuccessful is skipped
      // and endTransaction rolls every row back; an empty call commits nothing.
      __insertionAdapterOfSearchEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearSearchTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSearchTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the statement returns for reuse even when the delete fails.
      __preparedStmtOfClearSearchTable.release(_stmt);
    }
  }

  @Override
  public LiveData<List<SearchEntity>> getSearchData() {
    final String _sql = "SELECT * FROM SEARCH";
    // Takes zero bind arguments; the pooled query object is reused for every refresh and is
    // released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the select is not wrapped in a transaction; the callable runs again after each
    // change to SEARCH while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SEARCH"}, false, new Callable<List<SearchEntity>>() {
      @Override
      public List<SearchEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfTsCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "tsCatId");
          final int _cursorIndexOfSearchContent = CursorUtil.getColumnIndexOrThrow(_cursor, "search_content");
          // Presized to the row count; an empty table yields an empty list, never null.
          final List<SearchEntity> _result = new ArrayList<SearchEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchEntity _item;
            _item = new SearchEntity();
            final String _tmpTsCatId;
            _tmpTsCatId = _cursor.getString(_cursorIndexOfTsCatId);
            _item.setTsCatId(_tmpTsCatId);
            final String _tmpSearch_content;
            _tmpSearch_content = _cursor.getString(_cursorIndexOfSearchContent);
            _item.setContent(_tmpSearch_content);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Hands the pooled RoomSQLiteQuery back once this callable is garbage collected.
        _statement.release();
      }
    });
  }
}
