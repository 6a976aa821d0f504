package com.android.sears.SearchHistoryDatabase;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Holds the live list of the latest search terms for the search header.
 */
public class SearchHistoryViewModel extends AndroidViewModel {

    private final LiveData<List<String>> currentData;

    public SearchHistoryViewModel(Application application) {
        super(application);
        currentData = AppBaseDatabase.buildDatabaseInstance(application).searchHistoryDAO().getAllSearchList();
    }

    public LiveData<List<String>> getCurrentData() {
        return currentData;
    }
}
