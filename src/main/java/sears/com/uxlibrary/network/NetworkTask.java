/*
 * Runs one use case's request in the background through an AppDataProvider and records the outcome
 * when it returns. doInBackground passes the stored params and url to the provider's execute. A
 * non-null reply clears a matching TargetDeptUseCase or ReminderUseCase preference, or else saves
 * an entry notification, and then goes to the provider's postExecute. A null reply for a case with
 * a fail case re-runs that case through EventProcessor.
 */
package sears.com.uxlibrary.network;

import android.content.Context;
import android.os.AsyncTask;

import java.util.Date;

import org.json.JSONObject;

import sears.com.uxlibrary.apphandler.AppDataProvider;
import sears.com.uxlibrary.config.CaseOption;
import sears.com.uxlibrary.config.NotificationObject;
import sears.com.uxlibrary.global.Utils;
import sears.com.uxlibrary.processor.EventProcessor;

/***
 * This is background task to invoke use case in background
 */


public class NetworkTask extends AsyncTask<String, Void, String> {

    private Context mContext;
    private String mEventId;
    private CaseOption mCaseOption;
    /**
     * This field is static, so each new task replaces the provider for every task, including tasks
     * whose background step has not yet run.
     */
    private static AppDataProvider sAppDataProvider;

    private String mUrl;
    private JSONObject mParams;


    public NetworkTask(Context aContext, CaseOption caseOption, AppDataProvider aAppDataProvider,
                       JSONObject params, String url, String eventId) {
        sAppDataProvider = aAppDataProvider;
        mParams = params;
        mUrl = url;
        mContext = aContext;
        mEventId = eventId;
        mCaseOption = caseOption;
    }

    @Override
    protected String doInBackground(String... params) {
        return sAppDataProvider.execute(mParams, mUrl);
    }


    protected void onPostExecute(String resp) {
        if (resp != null) {
            NotificationObject notification = new NotificationObject(mEventId, new Date());
            // Each stored value is compared with this task's case option, ignoring case. Only the
            // first match is cleared, and the entry notification is saved only when neither
            // matches. mCaseOption must not be null on this path.
            if (Utils.getStringValueFromSharedPreferences(mContext, "TargetDeptUseCase") != null &&
                    Utils.getStringValueFromSharedPreferences(mContext, "TargetDeptUseCase").equalsIgnoreCase(mCaseOption.getCaseOption())) {
                Utils.deleteFromSharedPreferences(mContext, "TargetDeptUseCase");
            } else if (Utils.getStringValueFromSharedPreferences(mContext, "ReminderUseCase") != null &&
                    Utils.getStringValueFromSharedPreferences(mContext, "ReminderUseCase").equalsIgnoreCase(mCaseOption.getCaseOption())) {
                Utils.deleteFromSharedPreferences(mContext, "ReminderUseCase");
            } else {
                Utils.saveEntryNotification(mContext, notification);
            }

            sAppDataProvider.postExecute(resp, mEventId, mCaseOption.getCaseOption());
        } else {
            if (mCaseOption != null && mCaseOption.getFailCase() != null) {
                String store = Utils.getStringValueFromSharedPreferences(mContext, "store");
                // The case is re-run with the store's notification count plus one, e.g. three
                // saved notifications give 4. reminder is true when the case option has a reminder
                // use case. Nothing happens if no store is saved or its notifications are null.
                if (store != null && !store.equalsIgnoreCase("") && Utils.getNotifications(mContext,store) != null) {
                    int size = Utils.getNotifications(mContext, store).size();
                    boolean reminder = mCaseOption.getReminderUseCase() != null;
                    EventProcessor.processUseCase(mCaseOption, mEventId, size + 1, reminder);
                }
            }
        }
    }
}
