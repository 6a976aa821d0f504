/*
 * Holds an ad response made of one page beacon string and a list of HooklogicItem entries, filled
 * from JSON through Gson, and turns it into display cards. getUICards walks the items in order and
 * skips any item with no product ad. It builds one CardModal for each item left, with both prices
 * run through Util.formatPrice. Rating and review count go into the card only when the item has a
 * review rating that carries an overall rating.
 */
package com.android.sears.corenative.modals.product.ads;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.ui.CardModal;
import com.android.sears.corenative.utils.Util;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Advertising Response Model
 * Hooklogic
 */
public class AdvertisingAdsModel extends SALResponseModel {

    @Expose
    @SerializedName("pageBeacon")
    private String pageBeacon;
    /**
     * Starts as an empty list, so getUICards yields no cards when this key is absent from the
     * JSON; getUICards iterates it directly and so needs it to be non-null.
     */
    @Expose
    @SerializedName("hooklogicItems")
    private List<HooklogicItem> hooklogicItems = new ArrayList<>();

    public String getPageBeacon() {
        return pageBeacon;
    }

    public void setPageBeacon(String pageBeacon) {
        this.pageBeacon = pageBeacon;
    }

    public List<HooklogicItem> getHooklogicItems() {
        return hooklogicItems;
    }

    public void setHooklogicItems(List<HooklogicItem> hooklogicItems) {
        this.hooklogicItems = hooklogicItems;
    }


    /**
     * Returns the cards in item order, and adsModal must be non-null. For example, with three
     * items, one without a product ad and one with an overall rating, the result is two cards, and
     * only the rated one carries rating and review count.
     */
    public static List<CardModal> getUICards(AdvertisingAdsModel adsModal, int page) {
        List<CardModal> cardList = new ArrayList<>();
        for (HooklogicItem item : adsModal.getHooklogicItems()) {
            ProductAd productAd = item.getProductAd();
            if (productAd != null) {
                // The rating object is checked before its overall rating because reading the
                // overall rating from a null rating would throw; the review count is passed on
                // without a check of its own.
                if (item.getReviewRating() != null && item.getReviewRating().getOverallRating() != null) {
                    cardList.add(new CardModal(productAd.getImage(), productAd.getProductPage(),
                            productAd.getProductName(), Util.formatPrice(productAd.getPrice()),
                            Util.formatPrice(productAd.getComparePrice()), true,
                            item.getProductAd().getImpBeacon(), item.getReviewRating().getOverallRating(),
                            item.getReviewRating().getReviewCount()));
                } else {
                    // Without rating data, the shorter constructor is used, so this card carries
                    // no rating or review count.
                    cardList.add(new CardModal(productAd.getImage(), productAd.getProductPage(),
                            productAd.getProductName(), Util.formatPrice(productAd.getPrice()),
                            Util.formatPrice(productAd.getComparePrice()), true,
                            item.getProductAd().getImpBeacon()));
                }
            }
        }
        return cardList;
    }
}
