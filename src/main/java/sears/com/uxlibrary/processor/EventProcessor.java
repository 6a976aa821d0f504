/*
 * Turns incoming event IDs into use cases and starts them, either right away through
 * EventProcessorIntentService or later through alarms. An event ID is split on underscores into
 * store number, department and event name, for example "1234_SHOES_ENTRY". The store's cached
 * config supplies notification rules keyed by how many notifications the store has already shown
 * plus one, and a download starts when no config is cached. processEvent routes timer broadcasts
 * to FeedbackReceiver or TimerReceiver, and otherwise finds a matching CaseOption and enqueues it.
 * processUseCase acts on a chosen case by scheduling follow-up timers or by calling
 * getPayloadParams, which fetches use-case data and hands it to a NetworkTask. All static methods
 * share sContext and sAppDataProvider, so the constructor must run before any of them.
 */
package sears.com.uxlibrary.processor;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import sears.com.uxlibrary.apphandler.AppDataProvider;
import sears.com.uxlibrary.config.CaseOption;
import sears.com.uxlibrary.config.ConfigFile;
import sears.com.uxlibrary.config.ConfigResponse;
import sears.com.uxlibrary.config.Notification;
import sears.com.uxlibrary.config.NotificationObject;
import sears.com.uxlibrary.config.StoreConfigData;
import sears.com.uxlibrary.config.TimerUseCase;
import sears.com.uxlibrary.config.UseCaseConfig;
import sears.com.uxlibrary.global.BSLLogger;
import sears.com.uxlibrary.global.Utils;
import sears.com.uxlibrary.network.ConfigFileDownloadTask;
import sears.com.uxlibrary.network.NetworkTask;
import sears.com.uxlibrary.network.RestClientResponseModel;
import sears.com.uxlibrary.timer.FeedbackReceiver;
import sears.com.uxlibrary.timer.TimerReceiver;

public class EventProcessor {

    private static final String TAG = "EventProcessor";

    /**
     * Used by the static methods for shared preferences, alarms and service work. The constructor
     * sets it.
     */
    public static Context sContext;

    /**
     * Supplies login state, the current department and the preExecute hook. findCurrentUseCase
     * calls it without a null check, so it must be set first.
     */
    public static AppDataProvider sAppDataProvider;

    /**
     * Read by processEvent right after downloadConfigFile returns. downloadConfigFile sets it to
     * false whenever a cached config is found, and that together with a non-null result lets
     * processEvent go on to match a case.
     */
    public static boolean sIsConfigFileAvailable;

    /**
     * Writes both arguments into the static fields, so a second instance replaces the context and
     * provider that every static method sees.
     */
    public EventProcessor(AppDataProvider appDataProvider, Context context){
        this.sAppDataProvider = appDataProvider;
        this.sContext = context;
    }

    //Returns the stored config file of the store, or starts downloading it from the BSL server.
    public static ConfigResponse downloadConfigFile(Context context, String eventID){

        Log.i(TAG, "inside downloadConfigFile..");

        // Only the part before the first underscore, the store number, keys the cached config. An
        // ID without underscores uses the whole string.
        String [] split = eventID.split("_");
        StoreConfigData configData = Utils.getStoreConfigData(sContext, split[0]);
        // A cached entry is parsed and returned at once. Otherwise a ConfigFileDownloadTask starts
        // with an empty JSON body and this call returns null, so processEvent matches nothing for
        // this event.
        if(configData != null){
            ConfigResponse configFile =  parseConfigFile(context, configData.getConfigResponse());
            sIsConfigFileAvailable = false;
            return configFile;
        }else {
            JSONObject configJSON = new JSONObject();
            new ConfigFileDownloadTask(sContext, configJSON, "", eventID).execute();
        }
        return null;
    }

    public static ConfigResponse parseConfigFile(Context context, String configResponse) {
        Log.i(TAG, "inside parseConfigFile..");
        Gson gson = new Gson();
        // Gson fills a ConfigResponse from the JSON text, and a null or empty string gives null.
        ConfigResponse configFile = gson.fromJson(configResponse, ConfigResponse.class);
        Log.e(TAG, "inside parseConfigFile: configFile: " + configFile);
        return configFile;
    }

    public static CaseOption findCurrentUseCase(ConfigResponse configResponse, String eventID){
        Gson gson = new Gson();
        // The config field of the response is itself JSON and is parsed a second time into
        // ConfigFile. Logged-in members and guests each read their own flow, with its own
        // notification map and maxAllowed.
        ConfigFile configFile = gson.fromJson(configResponse.getConfig(), ConfigFile.class);
        if(sAppDataProvider.isMemberLoggedIn()){

            // list of usecases
            HashMap<String, List<Notification>> configNotificationsMap = configFile.getMemberFlow().getNotificationsMap();

            String [] eventStr = eventID.split("_");
            ArrayList<NotificationObject> notificationObjects = Utils.getNotifications(sContext, eventStr[0]);
            int noOfDisplayedNotifications = 0;
            if(notificationObjects != null) {
                noOfDisplayedNotifications = notificationObjects.size();
            }
            // Example: with 2 notifications already stored for the store, countAttempt is 3 and
            // selects the rule list under key "3".
            int countAttempt = noOfDisplayedNotifications+1;
            int maxAllowed = Integer.parseInt(configFile.getMemberFlow().getMaxAllowed());
            // maxAllowed arrives as a string. With "3" and 3 stored notifications this check fails
            // and null is returned, so no more cases are picked for that store.
            if(noOfDisplayedNotifications < maxAllowed) {
                //Check for Target Dept. Use case flow
                List<Map<String, String>> deptEventMap = Utils.getTargetDepartmentListFromSharedPreferences(sContext, "targetDepartments");
                if (deptEventMap != null && deptEventMap.size() != 0) {
                    String currentDept = eventStr[1];
                    String targetDept = Utils.getSharedPreferenceValue(sContext, "targetDepartment");
                    for (Map<String, String> deptMap : deptEventMap) {
                        for (String deptKey : deptMap.keySet()) {
                            String eventOccured = deptMap.get(deptKey);
                            // Matches when the event's department equals the stored target
                            // department and its event name equals any value in the stored maps,
                            // both ignoring case. The map keys are not compared.
                            if (currentDept != null && currentDept.equalsIgnoreCase(targetDept)
                                    && eventStr[2] != null && eventStr[2].equalsIgnoreCase(eventOccured)) {
                                Log.e(TAG, "--------- Cross sell Target Dept event occured -------");
                                String targetDeptUseCase = Utils.getStringValueFromSharedPreferences(sContext, "TargetDeptUseCase");
                                CaseOption caseOption = new CaseOption();
                                caseOption.setCaseOption(targetDeptUseCase);
                                //Delete from shared preferences
                                Utils.deleteFromSharedPreferences(sContext, "targetDepartments");
                                Utils.deleteFromSharedPreferences(sContext, "targetDepartment");
                                return caseOption;
                            }
                        }
                    }
                }
                // Without a target-department match, the config rules for this attempt decide.
                CaseOption caseOption = getCaseOption(eventID, configNotificationsMap, eventStr, countAttempt);
                if (caseOption != null) return caseOption;
            }
        }else {
            // list of usecases
            HashMap<String, List<Notification>> configNotificationsMap = configFile.getGuestFlow().getNotificationsMap();

            String [] eventStr = eventID.split("_");
            // Guests skip the target-department check and use only the guest flow's rules for this
            // attempt.
            ArrayList<NotificationObject> notificationObjects = Utils.getNotifications(sContext, eventStr[0]);
            int noOfDisplayedNotifications = 0;
            if(notificationObjects != null) {
                noOfDisplayedNotifications = notificationObjects.size();
            }
            int countAttempt = noOfDisplayedNotifications+1;
            int maxAllowed = Integer.parseInt(configFile.getGuestFlow().getMaxAllowed());
            if(noOfDisplayedNotifications < maxAllowed) {
                HashMap<String, List<Notification>> notificationsMap = configFile.getGuestFlow().getNotificationsMap();
                CaseOption caseOption = getCaseOption(eventID, configNotificationsMap, eventStr, countAttempt);
                if (caseOption != null) return caseOption;
            }
        }

        return null;
    }

    /**
     * Walks each notification, then its case options, then each case option's event maps, and
     * stops at the first map whose department key holds the event name, ignoring case. Example:
     * for "1234_SHOES_ENTRY" a map {SHOES=entry} matches. A missing list for the attempt key, or
     * no match at all, returns null.
     */
    private static CaseOption getCaseOption(String eventID, HashMap<String, List<Notification>> configNotificationsMap, String[] eventStr, int countAttempt) {
        List<Notification> notificationsList = configNotificationsMap.get(String.valueOf(countAttempt));
        if(notificationsList != null) {
            for (Notification notifications : notificationsList) {
                if (notifications != null) {
                    List<CaseOption> caseOptionList = notifications.getCaseOptionsList();
                    if (caseOptionList != null) {
                        for (CaseOption caseOption : caseOptionList) {
                            List<Map<String, String>> caseMap = caseOption.getEventsMap();
                            if (caseMap != null) {
                                for (Map<String, String> eventMap : caseMap) {
                                    String department = eventStr[1];
                                    String eventOccured = eventStr[2];
                                    Log.e(TAG,"dept: "+department);
                                    if (eventMap.containsKey(department)) {
                                        String validEvent = eventMap.get(department);
                                        Log.e(TAG,"validEvent: "+validEvent);
                                        if (validEvent.equalsIgnoreCase(eventOccured)) {
                                            Log.e(TAG,"validEvent.equalsIgnoreCase(eventOccured): TRUE");
                                            Log.e(TAG,"returning caseOption: "+caseOption.getCaseOption());

                                            //Check for Timer case option
                                            List<TimerUseCase> timerUseCaseList = notifications.getTimerList();
                                            if (timerUseCaseList != null) {
                                                for (TimerUseCase timerCaseOption : timerUseCaseList) {
                                                    scheduleTimerCase(timerCaseOption, eventID, false);
                                                }
                                            }

                                            //Check for delay if applicable
                                            if(caseOption.getDelay() != null){
                                                // The delay is in seconds. The case goes to
                                                // FeedbackReceiver through an alarm instead of being
                                                // returned.
                                                scheduleDelayedUseCase(caseOption.getDelay(),caseOption.getCaseOption(), eventID);
                                                // The delayed case starts later from its alarm, so
                                                // the search ends here and nothing starts now.
                                                return null;
                                            }else{
                                                return caseOption;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    public static void processEvent(Context context,String event, String storeType, boolean isTimerEvent, Intent intent){
        if(isTimerEvent){
            //Handle Timer Event case. For example send notification.
            if(intent != null && intent.getExtras() != null) {
                // Timer alarms and delayed alarms both carry the case name under
                // "timerCaseOption". "Feedback", in any letter case, goes to FeedbackReceiver and
                // every other value goes to TimerReceiver. An intent without extras is ignored.
                String caseOption = intent.getExtras().getString("timerCaseOption");
                Log.e(TAG, "inside processEvent: caseOption: " + caseOption);
                if(caseOption != null && caseOption.equalsIgnoreCase("Feedback")){
                    FeedbackReceiver.handleFeedbackCase(intent);
                }else {
                    TimerReceiver.handleTimerEvent(intent, context);
                }
            }
        }else{
            //Save store type to avoid getting it in every event received
            Utils.saveStringInSharedPreferences(context,"storeType",storeType);
            ConfigResponse configFile = downloadConfigFile(context,event);
            // Goes on only when a cached config was found. When a download was started the result
            // is null and this event is not matched here.
            if(!sIsConfigFileAvailable && configFile != null){
                getCaseAndStartService(event, configFile);
            }
        }
    }
    
    public static void getCaseAndStartService(String event, ConfigResponse configFile) {
        // Nothing is enqueued when no case matches, when maxAllowed is reached or when the matched
        // case was delayed.
        CaseOption caseOption = findCurrentUseCase(configFile,event);
        if(caseOption != null){
            // The intent carries the event ID, the case name and the whole CaseOption as a
            // serializable extra. The overload below uses the same keys, so the service reads one
            // format.
            Intent useCaseIntent = new Intent();
            //Add event id
            useCaseIntent.putExtra("EventID", event);
            //Add usecase id
            useCaseIntent.putExtra("UseCaseId",caseOption.getCaseOption());
            //Add CaseOption object
            Bundle bundle = new Bundle();
            bundle.putSerializable("CaseOptionObject" , caseOption);
            useCaseIntent.putExtras(bundle);
            // Both overloads use job id 5000 for the same service class.
            EventProcessorIntentService.enqueueWork(sContext,EventProcessorIntentService.class,5000,useCaseIntent);
        }
    }

    /**
     * Enqueues a case that is already chosen, without reading the config. A null case does
     * nothing.
     */
    public static void getCaseAndStartService(String event, CaseOption caseOption) {
        if(caseOption != null){
            Intent intent = new Intent(sContext, EventProcessorIntentService.class);
            intent.putExtra("EventID", event);
            intent.putExtra("UseCaseId",caseOption.getCaseOption());
            Bundle bundle = new Bundle();
            bundle.putSerializable("CaseOptionObject" , caseOption);
            intent.putExtras(bundle);
            EventProcessorIntentService.enqueueWork(sContext,EventProcessorIntentService.class,5000,intent);
        }
    }

    /**
     * Sends the use-case request for the store to the "usecase/data" path. On a 200 reply it
     * passes the returned URL and the resolved parameters to a NetworkTask.
     */
    public static void getPayloadParams(Context context, String event, CaseOption caseOption) {
        String [] eventStr = event.split("_");
        //Headers to send with the request
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type","application/json");
        JSONObject params = null;
        //Pass store number as param.
        params = getJsonParams(caseOption, eventStr[0]);

        String url = Utils.getBSLUrl() + "usecase/data";
        RestClientResponseModel restClientResponseModel = null;
        try {
            // An IOException leaves the model null, and any status other than 200 returns early.
            // In both cases no NetworkTask starts.
            restClientResponseModel = Utils.getResponse(url, params, headers);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if(restClientResponseModel != null) {
            Log.d(TAG, restClientResponseModel.toString());


            String jsonResponse = "";
            if (restClientResponseModel.responseCode == 200) {
                Log.d(TAG, "ok response :/");
                jsonResponse = restClientResponseModel.responseString;
            }else
                return;

            Gson gson = new Gson();
            UseCaseConfig useCaseConfig = gson.fromJson(jsonResponse, UseCaseConfig.class);

            if (useCaseConfig != null) {
                // Stays null when the reply has no URL, and NetworkTask then receives null.
                String appHandlerUrl = null;
                HashMap<String, String> paramMap = new HashMap<>();

                if (useCaseConfig.getUrl() != null) {
                    appHandlerUrl = useCaseConfig.getUrl();
                }

                //Fetch data from shared preferences before sending to app
                sAppDataProvider.preExecute(caseOption.getCaseOption(), event, useCaseConfig.getParams());
                // preExecute is called before getParams reads shared preferences, so any values it
                // stores there are included.
                paramMap = getParams(useCaseConfig.getParams());
                JSONObject appParams = new JSONObject(paramMap);
                Log.e(TAG, "appParams json req: " + appParams.toString());

                // Timer event IDs built by scheduleTimerCase have "TIMER" as their department
                // part. It is blanked so the logged category is empty for them.
                if(eventStr[1].equalsIgnoreCase("TIMER")){
                    eventStr[1] = "";
                }

                // Logs a PROCESSING record with the store, the full event, the category, and the
                // event type and dwell time derived from the event part.
                BSLLogger.c(context, "storenumber", eventStr[0], "appcustommessage",
                        event, "category", eventStr[1], "eventType", Utils.getEventType(eventStr[2]), "dwellTime",
                        Utils.getDwellTime(eventStr[2]), "action", "PROCESSING");

                // NetworkTask receives the case, the provider, the resolved parameters, the
                // handler URL and the event ID for the delivery to the app.
                new NetworkTask(context, caseOption, sAppDataProvider, appParams, appHandlerUrl, event).execute();

            }
        }
    }

    /**
     * Each value of the given map, not its key, is used as a preference name. The result maps that
     * name to its stored value. Example: {a=cartId} becomes {cartId=stored value}, and duplicate
     * values collapse into one entry.
     */
    public static HashMap<String, String> getParams(HashMap<String, String> paramMap) {
        HashMap<String, String> nameValueMap = new HashMap<>();
        for (String key:paramMap.values()){

            String value = Utils.getSharedPreferenceValue(sContext, key);

            nameValueMap.put(key, value);
        }
        return nameValueMap;
    }

    /**
     * Builds the request body from the app name chosen by the saved store type, the store number,
     * API version "2" and the lower-cased case name. A store type outside the two recognised
     * values leaves appName out.
     */
    private static JSONObject getJsonParams(CaseOption caseOption, String storeNumber) {

        HashMap<String, String> appParam = new HashMap<>();
        //Fetch storeType from shared preferences
        String storeType = Utils.getSharedPreferenceValue(sContext, "storeType");
        if(storeType.equalsIgnoreCase("SEARS")){
            appParam.put("appName","searsbeacon");
        }else if(storeType.equalsIgnoreCase("KMART")){
            appParam.put("appName","kmartbeacon");
        }

        appParam.put("storeNumber",storeNumber);
        appParam.put("apiVersion","2");
        appParam.put("usecase",caseOption.getCaseOption().toLowerCase());
        return new JSONObject(appParam);
    }

    private static void scheduleTimerCase(TimerUseCase timerUseCase, String event, boolean isReminderTimer) {
        String [] splitEvent = event.split("_");
        Intent intent = new Intent(sContext, TimerReceiver.class);
        intent.putExtra("eventDisplayOrder",timerUseCase.getEventDisplayOrder());
        intent.putExtra("timerCaseOption",timerUseCase.getCaseOption());
        //concatenate store number + TIMER
        intent.putExtra("TimerEventId", splitEvent[0]+"_TIMER"+"_"+"TIMER"+timerUseCase.getTimer());
        intent.putExtra("isReminderTimer", isReminderTimer);
        AlarmManager alarmManager = (AlarmManager)sContext.getSystemService(Context.ALARM_SERVICE);
        // The data URI is the case name. Intents for different case options therefore stay
        // distinct when PendingIntents are matched, because extras are not compared. With request
        // code 0 and FLAG_CANCEL_CURRENT, a new alarm for the same case option cancels the earlier
        // one.
        intent.setData(Uri.parse(timerUseCase.getCaseOption()));
        PendingIntent pendingIntent = PendingIntent
                .getBroadcast(sContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // API 23 and up uses setExactAndAllowWhileIdle so the alarm also fires in Doze. API 19 to
        // 22 uses setExact because set may be deferred there, and older versions use set. Example:
        // timer "30" fires 30000 ms from now.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+Integer.parseInt(timerUseCase.getTimer())*1000,pendingIntent);
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+Integer.parseInt(timerUseCase.getTimer())*1000,pendingIntent);
        }else{
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+Integer.parseInt(timerUseCase.getTimer())*1000,pendingIntent);
        }
    }

    /**
     * Schedules FeedbackReceiver after delay seconds, with the original event ID and case name.
     * The intent has no data URI, so with request code 0 and FLAG_CANCEL_CURRENT each new delayed
     * case replaces any one still pending.
     */
    private static void scheduleDelayedUseCase(String delay, String caseOption, String event) {
        Intent intent = new Intent(sContext, FeedbackReceiver.class);
        intent.putExtra("timerCaseOption",caseOption);
        intent.putExtra("TimerEventId", event);
        AlarmManager alarmManager = (AlarmManager)sContext.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent
                .getBroadcast(sContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+Integer.parseInt(delay)*1000,pendingIntent);
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+Integer.parseInt(delay)*1000,pendingIntent);
        }else{
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+Integer.parseInt(delay)*1000,pendingIntent);
        }

    }

    /**
     * Acts on a chosen case. A fail case is swapped for the fallback defined in the config. Timer
     * events, meaning IDs that contain "TIMER", start the service, and other events fetch use-case
     * data through getPayloadParams.
     */
    public static void processUseCase(CaseOption caseOption, String event, int countAttempt, boolean hasTargetDeptScenario) {
        if(caseOption != null){
            String fallBackCase = caseOption.getFailCase();

            if(fallBackCase != null) {
                String configResponse = null;
                // The fallback is looked up in the store's cached config by login state, attempt
                // number and fail-case name.
                if(Utils.getStoreConfigData(sContext, event.split("_")[0]) != null) {
                    configResponse = Utils.getStoreConfigData(sContext, event.split("_")[0]).getConfigResponse();
                }

                ConfigResponse configFile = parseConfigFile(sContext, configResponse);
                Gson gson = new Gson();
                ConfigFile configFileObj = gson.fromJson(configFile.getConfig(), ConfigFile.class);
                CaseOption fallBackCaseOption = configFileObj.getCaseOption(sAppDataProvider.isMemberLoggedIn(), countAttempt, fallBackCase);

                // The fallback follows the same routing as the main case below, but without the
                // department check or the target-department setup.
                if (event != null && event.contains("TIMER")) {
                    //If timer use case need to do something
                    getCaseAndStartService(event, fallBackCaseOption);
                } else {
                    //Process real time event Use case
                    getPayloadParams(sContext, event, fallBackCaseOption);
                }
            }else{
                if (event != null && event.contains("TIMER")) {

                    // For timer events the case starts only if one of its event maps has the
                    // provider's current department as a key. The first such map ends the loop.
                    List<Map<String,String>> caseMap = caseOption.getEventsMap();
                    if(caseMap != null){
                        for(Map<String,String> eventMap : caseMap){
                            //get the current department so that its can be matched with the event Map's Dept
                            String currentDept = sAppDataProvider.getCurrentDept();

                            Log.e(TAG, "currentDept: "+currentDept);
                            if(!eventMap.containsKey(currentDept)){
                            }else {
                                getCaseAndStartService(event, caseOption);
                                //Check if target dept case needs to be sent
                                if(hasTargetDeptScenario) {
                                    List<Map<String, String>> deptEventMap = caseOption.getTargetDeptEventMap();
                                    //Save maps as shared preferences to match from other cases as well
                                    Gson gson = new Gson();
                                    Utils.saveStringInSharedPreferences(sContext, "targetDepartments", gson.toJson(deptEventMap));
                                    //Save target dept usecase with department to track
                                    Utils.saveStringInSharedPreferences(sContext, "TargetDeptUseCase", caseOption.getTargetDeptUsecase());
                                    //Schedule reminder timer
                                    TimerUseCase timerUseCase = new TimerUseCase();
                                    timerUseCase.setCaseOption(caseOption.getReminderUseCase());
                                    timerUseCase.setEventDisplayOrder(String.valueOf(countAttempt));
                                    timerUseCase.setTimer(caseOption.getReminderTimer());
                                    //Save Reminder case option
                                    Utils.saveStringInSharedPreferences(sContext, "ReminderUseCase", caseOption.getReminderUseCase());
                                    scheduleTimerCase(timerUseCase, event, true);
                                }
                                break;
                            }
                        }
                        Log.e(TAG, "Dept did not match with current dept...");
                    }else{
                        //Timer case for NEW_PRODUCT_LAUNCH case
                        Log.e(TAG, "Timer case for NEW_PRODUCT_LAUNCH");
                        // A timer case without event maps starts with no department check.
                        getCaseAndStartService(event, caseOption);
                    }
                } else {
                    //Process real time event Use case
                    getPayloadParams(sContext, event, caseOption);
                }
            }
        }
    }
}
