package com.android.sears.SearchHistoryDatabase;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One stored search term (row of SearchHistroy).
 */
@Entity(tableName = "SearchHistroy")
public class HistoryPojo {

    /**
     * Left at 0 on a new row so that Room assigns the next key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int searchId;

    @ColumnInfo(name = "itemName")
    private String itemName;

    public int getSearchId() {
        return searchId;
    }

    public void setSearchId(int searchId) {
        this.searchId = searchId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
