package sears.com.uxlibrary.network;

/**
 * The store details that StoreDetailsTask reads: the store's opening and closing time, "hh:mm a".
 */
public class StoreDetailObject {

    private String openingTime;

    private String closingTime;

    public String getOpeningTime() {
        return openingTime;
    }

    public String getClosingTime() {
        return closingTime;
    }
}
