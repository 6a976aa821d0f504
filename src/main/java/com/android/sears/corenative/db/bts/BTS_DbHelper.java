package com.android.sears.corenative.db.bts;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens btsdata.db. On any version change, up or down, the table is dropped and rebuilt, so stored
 * visited flags are lost.
 */
public class BTS_DbHelper extends SQLiteOpenHelper
{
    private static final String TEXT_TYPE = " TEXT";
    private static final String COMMA_SEP = ",";
    // private constant for create query string
    private static final String SQL_CREATE_ENTRIES =
        "CREATE TABLE " + BTSDataContract.BTSDataEntry.TABLE_NAME + " (" +
            BTSDataContract.BTSDataEntry.COLUMN_NAME_DEPT_ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
            BTSDataContract.BTSDataEntry.COLUMN_NAME_VISITED_FLAG + TEXT_TYPE +
            " )";

    // private constant for delete query string
    private static final String SQL_DELETE_ENTRIES =
    "DROP TABLE IF EXISTS " + BTSDataContract.BTSDataEntry.TABLE_NAME;
    // database version number
    public static final int DATABASE_VERSION = 1;

    // public static database name string constant
    public static final String DATABASE_NAME = "btsdata.db";

    /**
     * Constructor
     * creating the database instances
     * @param context passed from the calling code section
     */
    public BTS_DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * invoked to create the database
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_ENTRIES);
    }

    /**
     * invoked to update the database
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // discard the data and start over
        db.execSQL(SQL_DELETE_ENTRIES);
        onCreate(db);
    }


    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Downgrade reuses the drop-and-recreate path; the default SQLiteOpenHelper downgrade
        // throws instead.
        onUpgrade(db, oldVersion, newVersion);
    }

}
