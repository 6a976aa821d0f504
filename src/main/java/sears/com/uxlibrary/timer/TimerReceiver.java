package sears.com.uxlibrary.timer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;

import sears.com.uxlibrary.config.CaseOption;
import sears.com.uxlibrary.config.ConfigFile;
import sears.com.uxlibrary.config.ConfigResponse;
import sears.com.uxlibrary.config.StoreConfigData;
import sears.com.uxlibrary.global.Utils;
import sears.com.uxlibrary.processor.EventProcessor;

/**
 * Receives the alarm of a timer use case (EventProcessor.scheduleTimerCase) and hands it to the
 * app as a timer event ("sears.com.EVENT_ID" with isTimerEvent), so that the app checks the store
 * hours before EventProcessor.processEvent calls handleTimerEvent.
 */
public class TimerReceiver extends BroadcastReceiver {

    private static final String TAG = "TimerReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent event = new Intent("sears.com.EVENT_ID");
        event.setPackage(context.getPackageName());
        if (intent.getExtras() != null) {
            event.putExtras(intent.getExtras());
        }
        event.putExtra("EventID", intent.getStringExtra("TimerEventId"));
        event.putExtra("isTimerEvent", true);
        context.sendBroadcast(event);
    }

    /**
     * Finds the timer's case option at its display order in the store's configuration of today and
     * runs it for the timer event.
     */
    public static void handleTimerEvent(Intent intent, Context context) {
        String caseName = intent.getStringExtra("timerCaseOption");
        String eventId = intent.getStringExtra("TimerEventId");
        int displayOrder = Integer.parseInt(intent.getStringExtra("eventDisplayOrder"));
        boolean isReminderTimer = intent.getBooleanExtra("isReminderTimer", false);
        StoreConfigData configData = Utils.getStoreConfigData(context, eventId.split("_")[0]);
        if (configData == null) {
            Log.e(TAG, "no configuration of today for " + eventId);
            return;
        }
        ConfigResponse configResponse = EventProcessor.parseConfigFile(context, configData.getConfigResponse());
        ConfigFile configFile = new Gson().fromJson(configResponse.getConfig(), ConfigFile.class);
        CaseOption caseOption = configFile.getCaseOption(EventProcessor.sAppDataProvider.isMemberLoggedIn(),
                displayOrder, caseName);
        EventProcessor.processUseCase(caseOption, eventId, displayOrder, isReminderTimer);
    }
}
