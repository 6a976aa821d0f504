/*
 * Runs the search-history statements against the given RoomDatabase, wrapping each write in its
 * own transaction. Inserts go through an adapter that binds a HistoryPojo's id and name. The two
 * deletes reuse shared prepared statements, acquired and released around each call.
 * getAllSearchList returns LiveData that recomputes on the query executor whenever the
 * invalidation tracker reports a change to the table.
 */
package com.android.sears.SearchHistoryDatabase;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class SearchHistoryDAO_Impl implements SearchHistoryDAO {
    private final RoomDatabase db;

    private final EntityInsertionAdapter insertionAdapterOfHistoryPojo;

    private final SharedSQLiteStatement preparedStmtOfDelete;

    private final SharedSQLiteStatement preparedStmtOfDeleteAll;

    public SearchHistoryDAO_Impl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapterOfHistoryPojo = new EntityInsertionAdapter<HistoryPojo>(db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next
                // AUTOINCREMENT id. A nonzero id hits the primary key instead, and OR REPLACE
                // overwrites that row. For example, searchId 0 adds a new row, while searchId 5
                // replaces row 5.
                return "INSERT OR REPLACE INTO `SearchHistroy`(`searchId`,`itemName`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HistoryPojo value) {
                stmt.bindLong(1, value.getSearchId());
                // A null name is bound as SQL NULL, which the nullable itemName column accepts.
                if (value.getItemName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getItemName());
                }
            }
        };
        this.preparedStmtOfDelete = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // SQLite matches table and column names without regard to case, so this reaches
                // the SearchHistroy table and its itemName column.
                final String _query = "DELETE FROM searchhistroy WHERE ItemName = ?";
                return _query;
            }
        };
        this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM SearchHistroy";
                return _query;
            }
        };
    }

    @Override
    public void insert(HistoryPojo historyPojo) {
        db.beginTransaction();
        try {
            insertionAdapterOfHistoryPojo.insert(historyPojo);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int delete(final String searchName) {
        // The shared statement is taken before the transaction and given back in finally, so it is
        // released even when the delete throws.
        final SupportSQLiteStatement _stmt = preparedStmtOfDelete.acquire();
        db.beginTransaction();
        try {
            int _argIndex = 1;
            if (searchName == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, searchName);
            }
            // Returns the number of rows removed, which is 0 when no name matched. A null name
            // binds NULL, and NULL never equals a row's value under SQL's = comparison.
            final int _result = _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
            preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        final SupportSQLiteStatement _stmt = preparedStmtOfDeleteAll.acquire();
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public LiveData<List<String>> getAllSearchList() {
        // Newest first by searchId, capped at three names. With ids 1 to 5 present, the list holds
        // the names of rows 5, 4 and 3.
        final String _sql = "SELECT ItemName FROM SearchHistroy ORDER BY searchId DESC LIMIT 3";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComputableLiveData<List<String>>(db.getQueryExecutor()) {
            private InvalidationTracker.Observer observer;

            @Override
            protected List<String> compute() {
                // The observer is created and registered on the first compute only. The weak
                // registration lets it be dropped once this LiveData object is no longer
                // referenced.
                if (observer == null) {
                    observer = new InvalidationTracker.Observer("SearchHistroy") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            // Marks the data stale, so ComputableLiveData runs compute again and
                            // publishes fresh rows.
                            invalidate();
                        }
                    };
                    db.getInvalidationTracker().addWeakObserver(observer);
                }
                final Cursor _cursor = db.query(_statement);
                try {
                    // Sized from the cursor's row count, which the LIMIT keeps at three or fewer.
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _item;
                        _item = _cursor.getString(0);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is released only when this object is collected, because every
                // compute reuses the same statement.
                _statement.release();
            }
        }.getLiveData();
    }
}
