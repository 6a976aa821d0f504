/*
 * Maps a browse category to a deals feed URL. On each call getDealsFeed first fills the instance
 * map. It puts only the BLUELIGHT entry when that category is requested. Otherwise it puts a
 * category set chosen by whether the store name equals Sears, ignoring case. It then looks the
 * requested category up in the map. The map is never cleared, so entries from earlier calls on the
 * same instance stay available.
 */
package com.android.sears.corenative.constants;

import com.android.sears.constants.AndroidConstants;

import java.util.HashMap;

public class DealsFeedMapper {


    /**
     * Lives as long as the instance; repeated puts overwrite a key with the same URL, so calls
     * only ever add entries.
     */
    HashMap<String, String> feedMap = new HashMap<>();


    public String getDealsFeed(String category) {
        // A null category fails this check, fills the store set and then gets null back, because
        // no null key is ever stored.
        if (category != null && category.equals(BrowseCategories.BLUELIGHT)) {
            feedMap.put(BrowseCategories.BLUELIGHT, "https://cdn.example/rpx/newars/feeds/feed_178_mobile");
        } else {
            // The non-Sears set has no APPLIANCES or BABY entries. For example, APPLIANCES yields
            // feed_18 for Sears and null otherwise.
            if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears")) {
                feedMap.put(BrowseCategories.APPLIANCES, "https://cdn.example/rpx/newars/feeds/feed_18");
                feedMap.put(BrowseCategories.LAWN_GARDEN, "https://cdn.example/rpx/newars/feeds/feed_9");
                feedMap.put(BrowseCategories.OUTDOOR_LIVING, "https://cdn.example/rpx/newars/feeds/feed_36");
                feedMap.put(BrowseCategories.TOOLS, "https://cdn.example/rpx/newars/feeds/feed_266");
                feedMap.put(BrowseCategories.HOME, "https://cdn.example/rpx/newars/feeds/feed_65");
                feedMap.put(BrowseCategories.FITNESS_SPORTS, "https://cdn.example/rpx/newars/feeds/feed_14");
                feedMap.put(BrowseCategories.JEWELRY, "https://cdn.example/rpx/newars/feeds/feed_35");
                feedMap.put(BrowseCategories.TV_ELECTRONICS, "https://cdn.example/rpx/newars/feeds/feed_11");
                feedMap.put(BrowseCategories.TOYS_GAMES, "https://cdn.example/rpx/newars/feeds/feed_15");
                feedMap.put(BrowseCategories.AUTOMOTIVE, "https://cdn.example/rpx/newars/feeds/feed_38");
                feedMap.put(BrowseCategories.BABY, "https://cdn.example/rpx/newars/feeds/feed_75");
                feedMap.put(BrowseCategories.CLOTHING_SHOES_JEWELRY, "https://cdn.example/rpx/newars/feeds/feed_391");
            } else {
                feedMap.put(BrowseCategories.LAWN_GARDEN, "https://cdn.example/rpx/newars/feeds/feed_70");
                feedMap.put(BrowseCategories.OUTDOOR_LIVING, "https://cdn.example/rpx/newars/feeds/feed_67");
                feedMap.put(BrowseCategories.TOOLS, "https://cdn.example/rpx/newars/feeds/feed_206");
                feedMap.put(BrowseCategories.HOME, "https://cdn.example/rpx/newars/feeds/feed_65");
                feedMap.put(BrowseCategories.FITNESS_SPORTS, "https://cdn.example/rpx/newars/feeds/feed_64");
                feedMap.put(BrowseCategories.JEWELRY, "https://cdn.example/rpx/newars/feeds/feed_79");
                feedMap.put(BrowseCategories.TV_ELECTRONICS, "https://cdn.example/rpx/newars/feeds/feed_45");
                feedMap.put(BrowseCategories.TOYS_GAMES, "https://cdn.example/rpx/newars/feeds/feed_69");
                feedMap.put(BrowseCategories.AUTOMOTIVE, "https://cdn.example/rpx/newars/feeds/feed_72");
                feedMap.put(BrowseCategories.CLOTHING_SHOES_JEWELRY, "https://cdn.example/rpx/newars/feeds/feed_451");
            }

        }

        // Returns null for any category not put above. For example, BLUELIGHT yields the
        // feed_178_mobile URL.
        return feedMap.get(category);
    }

}
