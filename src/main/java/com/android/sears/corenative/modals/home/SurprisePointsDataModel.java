package com.android.sears.corenative.modals.home;

/**
 * The surprise points banner: worth and offer title taken from the points recommendations.
 */
public class SurprisePointsDataModel {
    public String surprisePoints;
    public String surprisePointsWorth;
    public String surprisePointsOffer;
}
