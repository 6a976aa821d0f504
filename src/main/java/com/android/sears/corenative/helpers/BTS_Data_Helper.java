package com.android.sears.corenative.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.sears.corenative.Parser.GenericResponseParser;
import com.android.sears.corenative.db.bts.BTS_DbHelper;
import com.android.sears.corenative.modals.bts.BTSDataModel;
import com.android.sears.corenative.modals.bts.BTSDepartmentList;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores the visited flag for each department in the local "btsdata" table and fills it from a
 * bundled JSON asset.
 */
public class BTS_Data_Helper {

    Context context;
    public BTS_Data_Helper(Context context){
        this.context = context;
    }

    /**
     * Uses the context passed in, not the field; true once the file exists, and false again after
     * clearDb.
     */
    public boolean doesDbExist(Context context){
        File dbFile = context.getDatabasePath("btsdata.db");
        return dbFile.exists();
    }

    /**
     * creates a database from JSON data
     */
    public void createDbFromJson(){
        // Each department becomes one row, and each insert opens its own helper.
        BTSDataModel dataModel = getDataFromJson();
        List<BTSDepartmentList> dataList = dataModel.getBTSDepartmentList();
        for(BTSDepartmentList model : dataList){
            insertToDb(model);
        }
    }

    /**
     * inserts single rows to database
     */
    private void insertToDb(BTSDepartmentList model) {

        BTS_DbHelper dbHelper = new BTS_DbHelper(context);

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put("departmentID", model.getDepartmentID());
        // The flag is stored as the text "false", not as a boolean or an integer.
        values.put("departmentVisited", "false");

// Insert the new row
        db.insert("btsdata", null, values);
        dbHelper.close();
    }

    /**
     * used to mark departments as visited
     */
    public void markVisited(String departmentId, String value){
        BTS_DbHelper dbHelper = new BTS_DbHelper(context);

        SQLiteDatabase db = dbHelper.getReadableDatabase();

// New value for one column
        ContentValues values = new ContentValues();
        values.put("departmentVisited", value);

// Which row to update, based on the department id
        String selection = "departmentID" + " LIKE ?";
        String[] selectionArgs = { String.valueOf(departmentId)};

        int count = db.update(
                "btsdata",
                values,
                selection,
                selectionArgs);
        Logger.i("Updated db" + count);
        dbHelper.close();
    }

    /**
     * Fetch data from database
     */
    public BTSDataModel getDataFromDb() {
        BTS_DbHelper dbHelper = new BTS_DbHelper(context);

        SQLiteDatabase db = dbHelper.getReadableDatabase();

// Define a projection that specifies which columns from the database
// you will actually use after this query.
        String[] projection = {
                "departmentID",
                "departmentVisited"
        };

// How you want the results sorted in the resulting Cursor
        String sortOrder =
                null;

        // No sort order is given, so rows come back in SQLite's order; an empty table gives an
        // empty list.
        Cursor c = db.query(
                "btsdata",  // The table to query
                projection,            // The array of columns to return (pass null to get all)
                null,             // The columns for the WHERE clause
                null,          // The values for the WHERE clause
                null,                  // don't group the rows
                null,                   // don't filter by row groups
                sortOrder               // The sort order
        );

        BTSDataModel dataModel = new BTSDataModel();
        List<BTSDepartmentList> list= new ArrayList<BTSDepartmentList>();
        try
        {
            while (c.moveToNext()) {

                BTSDepartmentList departmentList = new BTSDepartmentList();

                departmentList.setDepartmentID(c.getString(c
                        .getColumnIndex("departmentID")));
                departmentList.setDepartmentVisitedFlag(c.getString(c
                        .getColumnIndex("departmentVisited")));
                list.add(departmentList);
            }
        }finally{
            c.close();
            dbHelper.close();
        }
        dataModel.setBTSDepartmentList(list);
        return dataModel;
    }

    /*clears game data from db and sharedpreferences.*/
    public void clearDb() {
        // Deleting the file and clearing the game preferences together resets the game to its
        // start.
        context.deleteDatabase("btsdata.db");
      Util.setStringSharedPreference(context, "gmaeStage","");
      Util.setStringSharedPreference(context, "is bonus member","");
        BTS_Flow_Helper.justPlay= false;
    }

    public BTSDataModel getDataFromJson(){
        // The JSON asset fills the database the first time, and createDbFromJson reads it through
        // this method.
        String fileName = "bts_data_json.json";
       return new GenericResponseParser().parse(
                BTSDataModel.class, Util.readFromAssets(context,fileName));
    }
}
