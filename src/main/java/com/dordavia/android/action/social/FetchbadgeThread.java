/*
 * Runs FetchAllBadges on a new thread, stores the badge set in the shared social parameters, and
 * then asks FetchBadgesThreadHandler to open the view named at construction.
 */
package com.dordavia.android.action.social;

import com.dordavia.android.Utility;
import com.dordavia.android.common.SearsAppException;

import org.json.JSONException;

public class FetchbadgeThread implements Runnable {

    private FetchAllBadges fetchBadges;
    private String viewName;
    /**
     * Created together with this object, so construction must happen on a thread with a Looper,
     * such as the UI thread, where the messages are then handled.
     */
    private FetchBadgesThreadHandler fetchBadgesthreadHandler = new FetchBadgesThreadHandler();

    public String getViewName() {
        return viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    public FetchbadgeThread(String viewType) {
        viewName = viewType;
    }

    public void run() {
        try {
            fetchBadges = new FetchAllBadges();
            fetchBadges.fetchAllBadges();
            // Only reached when the fetch succeeds. On an exception the singleton keeps its
            // earlier value, which the handler checks for null.
            SocialParamsSingleton.getInstance().setUserBadges(fetchBadges.getUserBadgesSet());

            Utility.Log("badge api is fired");
        } catch (JSONException ex) {
            Utility.Log("a json exception");
        } catch (SearsAppException se) {
            Utility.Log("a sears exception");

        }

        // Tell the handler which view to load once the badges are fetched
        if (viewName.equalsIgnoreCase("whoAmI")) {
            // The handler also compares "whoami" ignoring case. View names other than these two
            // send no message at all.
            fetchBadgesthreadHandler.setViewName("whoami");
            fetchBadgesthreadHandler.sendEmptyMessage(0);

        } else if (viewName.equalsIgnoreCase("badges")) {

            fetchBadgesthreadHandler.setViewName("badges");
            fetchBadgesthreadHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Wraps this Runnable in a new Thread; calling run directly would fetch on the caller's own
     * thread.
     */
    public void start() {
        Thread th = new Thread(this);
        th.start();
    }
}
