package com.android.sears.home.models;

import com.android.sears.corenative.modals.home.AvailablePointsDataModel;
import com.android.sears.corenative.modals.home.SurprisePointsDataModel;

/**
 * What the home page's welcome row shows of the signed-in member: first name, points balance and
 * surprise points offer.
 */
public class UserData {
    public String firstName;
    public AvailablePointsDataModel availablePointsDataModel;
    public SurprisePointsDataModel surprisePointsDataModel;
}
