/*
 * Gson model for promo data in which the "heros" and "OFFERS" JSON arrays map to hero and
 * secondary banner lists. Gson fills these fields directly by reflection, so the setters'
 * filtering applies only when code calls them. Each setter keeps just the banners whose
 * isAndroid() is true, in their original order, and stores a new list.
 */
package com.android.sears.home.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 *     heros: Hero banner data
 *     OFFERS: Secondary banner data
 */

class MobilePromo {

    @SerializedName("heros")
    @Expose
    private List<HomeBanner> heroBanners = null;

    @SerializedName("OFFERS")
    @Expose
    private List<HomeBanner> secondaryBanners = null;

    public List<HomeBanner> getBanners() {
        return heroBanners;
    }

    public void setHeroBanners(List<HomeBanner> heroBanners) {

        List<HomeBanner> banners = new ArrayList<>();

        // Iterating a null argument throws NullPointerException, and a banner with no platform
        // entry throws from isAndroid.
        for (HomeBanner banner : heroBanners){
            if (banner.isAndroid()){
                banners.add(banner);
            }
        }

        this.heroBanners =  banners;

    }

    public List<HomeBanner> getSecondaryBanners() {
        return secondaryBanners;
    }

    public void setSecondaryBanners(List<HomeBanner> secondaryBanners) {

        List<HomeBanner> banners = new ArrayList<>();

        for (HomeBanner banner : secondaryBanners){
            if (banner.isAndroid()){
                banners.add(banner);
            }
        }

        this.secondaryBanners = banners;
    }
}
