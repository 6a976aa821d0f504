/*
 * Writes one search entry on a background thread, holding the fragment only weakly so this task
 * does not keep it alive. When flag is true, rows with the same item name are removed first, so
 * the new row takes their place as the newest entry.
 */
package com.android.sears.SearchHistoryDatabase;

import android.os.AsyncTask;

import com.android.sears.corenative.fragment.SearchHeaderFragment;

import java.lang.ref.WeakReference;

public class InsertSearchTask extends AsyncTask<Void, Void, Boolean> {
    private WeakReference<SearchHeaderFragment> activityReference;
    private HistoryPojo historyPojo;
    private Boolean flag;

    public InsertSearchTask(SearchHeaderFragment context, HistoryPojo historyPojo, boolean flag) {
        activityReference = new WeakReference<>(context);
        this.historyPojo = historyPojo;
        this.flag = flag;
    }


    @Override
    protected Boolean doInBackground(Void... voids) {
        SearchHeaderFragment fragment = activityReference.get();
        if (fragment == null) {
            // A collected fragment leaves no database to write to, so the task ends without
            // writing. The result is true on every path.
            return true;
        }
        if (flag) {
            // Drop earlier entries with the same name before storing the new one
            fragment.appBaseDatabase.searchHistoryDAO().delete(historyPojo.getItemName());
            fragment.appBaseDatabase.searchHistoryDAO().insert(historyPojo);
        } else {
            fragment.appBaseDatabase.searchHistoryDAO().insert(historyPojo);
        }
        return true;
    }
}
