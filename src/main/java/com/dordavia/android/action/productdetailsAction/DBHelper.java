package com.dordavia.android.action.productdetailsAction;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.dordavia.android.Utility;

import java.io.File;

public class DBHelper {
    private File file;
    private String mDbName; // Database Name
    private String mPath; // Database Path
    private SQLiteDatabase mDb = null; // Database Object

    public DBHelper(String dbName) {
        mDbName = dbName;
        // Relative path built from the name, e.g. "orders" gives
        // "data/data/com.dordavia.android/orders.db".
        mPath = "data/data/com.dordavia.android/" + mDbName + ".db";
    }

    /**
     * Creates the file if it is missing; a failure is only logged and leaves mDb null, and every
     * other method needs an open database.
     */
    public void open() {
        try {
            // The database lives in the app's database folder; mPath only held there when the
            // working directory was the device root.
            mDb = com.android.sears.SearsApp.getSearsApplication()
                    .openOrCreateDatabase(mDbName + ".db", android.content.Context.MODE_PRIVATE, null);
        } catch (Exception e) {
            e.getMessage();
            Utility.Log("DBException: " + e);
        }

    }

    public void close() {
        mDb.close();
    }

    public void createTable(String Query) {
        mDb.execSQL(Query);
    }

    /**
     * Unlike createTable, SQLite errors here are logged and swallowed.
     */
    public void deleteTable(String Query){
    	try {
    		mDb.execSQL(Query);
    	} catch (SQLiteException e) {
    		Utility.Log(e.getMessage());
    	}
    }
    
    public void insertIntoTable(String tablename, ContentValues insertionValues) {
        mDb.insert(tablename, null, insertionValues);
    }

    public void updateTable(String tabName, ContentValues UpdationValues, String whereClause, String[] params) {
        mDb.update(tabName, UpdationValues, whereClause, params);
    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    public Cursor selectFromTable(String query, String[] params) {
        return mDb.rawQuery(query, params);
    }

}
