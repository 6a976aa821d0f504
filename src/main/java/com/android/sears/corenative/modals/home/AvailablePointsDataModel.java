package com.android.sears.corenative.modals.home;

/**
 * The member's points balance as the reward balance API returns it (parsed with Gson); hasData is
 * set by the caller after parsing.
 */
public class AvailablePointsDataModel {
    public String availablePoints;
    public String availableDollars;
    public String pointsToExpire;
    public String pointExpirationDate;
    public boolean hasData;
}
