package com.android.sears.SearchHistoryDatabase;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * Room database of the search history (table SearchHistroy); AppBaseDatabase_Impl is its
 * implementation.
 */
@Database(entities = {HistoryPojo.class}, version = 1, exportSchema = false)
public abstract class AppBaseDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "search_history_db";

    private static AppBaseDatabase appDatabase;

    public abstract SearchHistoryDAO searchHistoryDAO();

    /**
     * One database per process: every caller gets the same instance.
     */
    public static synchronized AppBaseDatabase buildDatabaseInstance(Context context) {
        if (appDatabase == null) {
            // the search header clears the history on the main thread (SearchHeaderFragment.cleanHistory)
            appDatabase = Room.databaseBuilder(context.getApplicationContext(), AppBaseDatabase.class, DATABASE_NAME)
                    .allowMainThreadQueries()
                    .build();
        }
        return appDatabase;
    }
}
