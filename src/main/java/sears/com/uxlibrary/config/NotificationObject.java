package sears.com.uxlibrary.config;

import java.util.Date;

/**
 * A notification shown for a beacon event, with the time the shopper entered.
 */
public class NotificationObject {

    private String eventId;

    private Date enterDate;

    public NotificationObject(String eventId, Date enterDate) {
        this.eventId = eventId;
        this.enterDate = enterDate;
    }

    public String getEventId() {
        return eventId;
    }

    public Date getEnterDate() {
        return enterDate;
    }
}
