package com.android.sears.corenative.db.bts;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BTS_DbHelperTest {
    @Test
    public void upgradeDropsTheVisitedFlags() {
        BTS_DbHelper helper = new BTS_DbHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues v = new ContentValues();
        v.put(BTSDataContract.BTSDataEntry.COLUMN_NAME_DEPT_ID, 7);
        v.put(BTSDataContract.BTSDataEntry.COLUMN_NAME_VISITED_FLAG, "true");
        db.insert(BTSDataContract.BTSDataEntry.TABLE_NAME, null, v);
        helper.onUpgrade(db, 1, 2);
        try (Cursor c = db.query(BTSDataContract.BTSDataEntry.TABLE_NAME, null, null, null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
        helper.close();
    }
}
