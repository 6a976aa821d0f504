package sears.com.uxlibrary.global;

/**
 * Keys that the beacon library shares with the app.
 */
public class Constants {

    /** The shared-preference key under which the app saves the member number (DataProviderImpl). */
    public static final String SYWR_NUMBER_PARAM = "sywrNumber";
}
