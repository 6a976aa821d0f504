package sears.com.uxlibrary.config;

import java.util.HashMap;
import java.util.List;

/**
 * The notifications offered to a guest, keyed by display order ("1", "2" ...), and how
 * many may be shown a day.
 */
public class GuestFlow {

    private String maxAllowed;

    private HashMap<String, List<Notification>> notifications;

    public String getMaxAllowed() {
        return maxAllowed;
    }

    public HashMap<String, List<Notification>> getNotificationsMap() {
        return notifications;
    }
}
