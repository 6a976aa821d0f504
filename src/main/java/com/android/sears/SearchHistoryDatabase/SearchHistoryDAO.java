/*
 * Declares the search-history operations: insert a row, delete by item name, delete everything,
 * and observe recent names as LiveData.
 */
package com.android.sears.SearchHistoryDatabase;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface SearchHistoryDAO {

    void insert(HistoryPojo data);

    int  delete(String searchName);

    void deleteAll();

    LiveData<List<String>> getAllSearchList();

}
