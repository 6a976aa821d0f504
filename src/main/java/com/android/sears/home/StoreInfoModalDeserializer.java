/*
 * Turns a store-lookup JSON response into a StoreInfoModal with id, number, name, city, state and
 * today's closing time as text such as 9pm. deserialize reads each entry of the storeDetails array
 * into the modal and into seven per-day closing fields kept on this instance. getStoreCloseTime
 * then picks the field for the current weekday, so it has to run after that loop. If the
 * storeDetails key is absent, the result is null.
 */
package com.android.sears.home;

import com.android.sears.corenative.modals.StoreInfoModal;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Calendar;

public class StoreInfoModalDeserializer implements JsonDeserializer<StoreInfoModal> {
    public StoreInfoModalDeserializer() {
        super();
    }

    /**
     * Per-day closing times, written by deserialize and read by getStoreCloseTime. They live on
     * the deserializer instance, so they are null on a fresh instance and otherwise keep values
     * from an earlier call until they are overwritten.
     */
    String monClose;
    String tueClose;
    String wedClose;
    String thursClose;
    String friClose;
    String satClose;
    String sunClose;

    @Override
    public StoreInfoModal deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        JsonObject wholeObject = jsonElement.getAsJsonObject();
        StoreInfoModal storeInfoModal = new StoreInfoModal();
        if (wholeObject != null && wholeObject.has("storeDetails")
                ) {
            JsonArray storDetailsArray = wholeObject.getAsJsonArray("storeDetails");
            if (storDetailsArray != null) {
                // Every entry overwrites the same modal fields and day fields, so with several
                // entries the last one wins; only the first siteId of each entry is used.
                for (int i = 0; i < storDetailsArray.size(); i++) {
                    JsonObject storeObj = storDetailsArray.get(i).getAsJsonObject();
                    JsonArray sites = storeObj.getAsJsonArray("siteId");
                    String idValue = sites.get(0).getAsString();
                    storeInfoModal.storeId = idValue;

                    storeInfoModal.storeNumber = storeObj.get("storeNumber").getAsString();
                    storeInfoModal.storeName = storeObj.get("name").getAsString();

                    JsonObject addressObj = storeObj.getAsJsonObject("address");
                    storeInfoModal.city = addressObj.get("city").getAsString();
                    storeInfoModal.state = addressObj.get("state").getAsString();

                    JsonObject hoursObj = storeObj.getAsJsonObject("hours");
                    // closeTime arrives as a string of seconds and is parsed with
                    // Integer.parseInt, which throws NumberFormatException if it is not a whole
                    // number; a missing day object or closeTime key also throws.
                    monClose = timeLongToString(Integer.parseInt(((hoursObj.getAsJsonObject("mon").get("closeTime").getAsString()))));
                    tueClose = timeLongToString(Integer.parseInt(((hoursObj.getAsJsonObject("tue").get("closeTime").getAsString()))));
                    wedClose = timeLongToString(Integer.parseInt(((hoursObj.getAsJsonObject("wed").get("closeTime").getAsString()))));
                    thursClose = timeLongToString(Integer.parseInt(((hoursObj.getAsJsonObject("thu").get("closeTime").getAsString()))));
                    friClose = timeLongToString(Integer.parseInt(((hoursObj.getAsJsonObject("fri").get("closeTime").getAsString()))));
                    satClose = timeLongToString(Integer.parseInt(((hoursObj.getAsJsonObject("sat").get("closeTime").getAsString()))));
                    sunClose = timeLongToString(Integer.parseInt(((hoursObj.getAsJsonObject("sun").get("closeTime").getAsString()))));

                }
                // Runs once after the loop, so the closing time comes from the last entry's hours;
                // with an empty array the day fields keep whatever they held before.
                storeInfoModal.storeClosingTime = getStoreCloseTime();
            }
            return storeInfoModal;

        } else return null;
    }

    /**
     * Calendar.getInstance uses the device's default time zone and locale, so the weekday is the
     * device's day at the moment of parsing.
     */
    private String getStoreCloseTime() {
        String storeClose = "";
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        switch (day) {
            case Calendar.SUNDAY:
                storeClose = sunClose;
                break;
            case Calendar.MONDAY:
                storeClose = monClose;
                break;
            case Calendar.TUESDAY:
                storeClose = tueClose;
                break;
            case Calendar.WEDNESDAY:
                storeClose = wedClose;
                break;
            case Calendar.THURSDAY:
                storeClose = thursClose;
                break;
            case Calendar.FRIDAY:
                storeClose = friClose;
                break;
            case Calendar.SATURDAY:
                storeClose = satClose;
                break;
            default:
                storeClose = "";
        }
        return storeClose;
    }

    /**
     * Keeps only whole hours. For example, 77400 seconds gives 21, which becomes 9pm, and the 30
     * minutes are dropped. 43200 gives 12pm because 12 is not reduced, and any value under 3600
     * gives 0am.
     */
    protected String timeLongToString(int seconds) {
        String time = "";
        int hr = seconds / 3600;
        if(hr >= 12) {
            if(hr > 12) hr -= 12;
            time = hr + "pm";
        } else {
            time = hr + "am";
        }
        return time;
    }

}
