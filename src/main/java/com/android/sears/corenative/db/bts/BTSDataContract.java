package com.android.sears.corenative.db.bts;

import android.provider.BaseColumns;

/**
 * Names for the btsdata table. BTS_DbHelper builds its CREATE statement from these.
 */
public final class BTSDataContract {


    /* Inner class that defines the table contents */
    public static abstract class BTSDataEntry implements BaseColumns
    {
        public static final String TABLE_NAME = "btsdata";
        //column department id PK
        public static final String COLUMN_NAME_DEPT_ID = "departmentID";
        // column visited flag text type
        public static final String COLUMN_NAME_VISITED_FLAG = "departmentVisited";
    }

}
