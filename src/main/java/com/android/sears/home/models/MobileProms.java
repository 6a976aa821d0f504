package com.android.sears.home.models;

import java.util.List;

/**
 * The home page promotions (hero and secondary banners) as the banner service returns them.
 */
public class MobileProms extends MobilePromo {

    public List<HomeBanner> getHeroBanners() {
        return getBanners();
    }
}
