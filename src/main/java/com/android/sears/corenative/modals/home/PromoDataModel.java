/*
 * Holds hero and offer carousel entries as two public lists that start empty.
 */
package com.android.sears.corenative.modals.home;

import java.util.ArrayList;

public class PromoDataModel {
    public ArrayList<CarouselDataModel> mHerosList = new ArrayList<>();
    public ArrayList<CarouselDataModel> mOffersList = new ArrayList<>();
}
