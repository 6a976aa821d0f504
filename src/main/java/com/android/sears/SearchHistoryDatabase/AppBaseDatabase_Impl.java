/*
 * Sets up the database behind a single search-history table. createOpenHelper supplies the SQL
 * that creates, drops and checks that table. createInvalidationTracker names the table for change
 * tracking, and searchHistoryDAO hands out one lazily built DAO bound to this database. The open
 * helper runs createAllTables on first creation and validateMigration after a migration. onOpen
 * stores the opened database in mDatabase and starts invalidation tracking before any registered
 * callbacks run. clearAllTables must be called off the main thread.
 */
package com.android.sears.SearchHistoryDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class AppBaseDatabase_Impl extends AppBaseDatabase {
    /**
     * Volatile so that the unlocked null check in searchHistoryDAO sees a fully built DAO
     * published by another thread.
     */
    private volatile SearchHistoryDAO _searchHistoryDAO;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) sets schema version 1. The two hash strings that close this call go to
        // RoomOpenHelper, and the first is the same value createAllTables writes into
        // room_master_table.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistroy` (`searchId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `itemName` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 with INSERT OR REPLACE keeps room_master_table at one row, so a
                // repeat run overwrites the stored hash instead of adding a row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"61b6204e02f711703c0d42f46af42494\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the search table is dropped here; room_master_table is left in place.
                _db.execSQL("DROP TABLE IF EXISTS `SearchHistroy`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Assigned first, so the connection is held before tracking starts and before any
                // callback's onOpen runs.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsSearchHistroy = new HashMap<String, TableInfo.Column>(2);
                // The third argument marks NOT NULL and the last is the primary-key position: 1
                // for searchId, and 0 for itemName, which is not in the key. This matches the
                // CREATE statement above.
                _columnsSearchHistroy.put("searchId", new TableInfo.Column("searchId", "INTEGER", true, 1));
                _columnsSearchHistroy.put("itemName", new TableInfo.Column("itemName", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistroy = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSearchHistroy = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSearchHistroy = new TableInfo("SearchHistroy", _columnsSearchHistroy, _foreignKeysSearchHistroy, _indicesSearchHistroy);
                // TableInfo.read inspects the live table. Any difference in columns, foreign keys
                // or indices from the expected info fails equals and stops the open, with both
                // descriptions in the message.
                final TableInfo _existingSearchHistroy = TableInfo.read(_db, "SearchHistroy");
                if (! _infoSearchHistroy.equals(_existingSearchHistroy)) {
                    throw new IllegalStateException("Migration didn't properly handle SearchHistroy(com.android.sears.SearchHistoryDatabase.HistoryPojo).\n"
                            + " Expected:\n" + _infoSearchHistroy + "\n"
                            + " Found:\n" + _existingSearchHistroy);
                }
            }
        }, "61b6204e02f711703c0d42f46af42494", "5853647103bd5d0d71adedf6d12d44e1");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Observers register by this table name and are told when writes touch it, as the DAO's
        // LiveData query does.
        return new InvalidationTracker(this, "SearchHistroy");
    }

    @Override
    public void clearAllTables() {
        // Fails fast on the main thread, since the delete, checkpoint and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `SearchHistroy`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally even when the delete throws. A full WAL checkpoint writes logged
            // pages back to the main file before VACUUM.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open after endTransaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public SearchHistoryDAO searchHistoryDAO() {
        // Fast path without locking. The second check inside synchronized keeps two threads from
        // each building a DAO.
        if (_searchHistoryDAO != null) {
            return _searchHistoryDAO;
        } else {
            synchronized(this) {
                if(_searchHistoryDAO == null) {
                    _searchHistoryDAO = new SearchHistoryDAO_Impl(this);
                }
                return _searchHistoryDAO;
            }
        }
    }
}
