/*
 * Maps a deals category name to the routing path of its promo page, prefixed with
 * RoutingConstants.INDEX.
 */
package com.android.sears.corenative.constants;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;

import java.util.HashMap;

/**
 * This HashMap<String,String> maps which category page url
 * should be called for each category. e.g. "Lawn & Garden" ->
 * promos/real-deals-lawn-garden/promo_real_deals_lawn_garden
 * 
 */

public class DealsPageMapper {

	/**
	 * Built afresh by each constructor call, so store-specific entries are fixed at that moment.
	 */
	HashMap<String, String> pageMap;

	public DealsPageMapper() {

        pageMap = new HashMap<String, String>();
        pageMap.put("Lawn & Garden","promos/real-deals-lawn-garden/promo_real_deals_lawn_garden");
        pageMap.put("Outdoor Living","promos/real-deals-outdoor-living/promo_real_deals_outdoor_living");
        pageMap.put("Fitness & Sports","promos/real-deals-fitness/promo_real_deals_fitness");
        // Several categories share a page, e.g. Computers and TVs & Electronics both map to the
        // electronics promo.
        pageMap.put("Computers","promos/electronics/promo_electronics");
        pageMap.put("Automotive", "promos/automotive/promo_automotive");
        pageMap.put("Toys & Games","promos/toys/promo_toys");
        pageMap.put("Tools","promos/tools-special-deals/promo_tools_special_deals");
        pageMap.put("Baby", "promos/real-deals-baby/promo_real_deals_baby");
        pageMap.put("TVs & Electronics", "promos/electronics/promo_electronics");
        pageMap.put("Jewelry", "promos/real-deals-jewelry/promo_real_deals_jewelry");
        pageMap.put("Home","promos/real-for-home/promo_real_for_home");
        // Appliances is mapped only when the store name matches case-insensitively; the clothing
        // key exists for both stores but points to a different page.
        if(AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears")) {
            pageMap.put("Appliances","promos/appliances/promo_appliances");
            pageMap.put("Clothing, Shoes & Jewelry", "promos/real-deals-clothing/promo_real_deals_clothing");
        }
        else
            pageMap.put("Clothing, Shoes & Jewelry", "promos/real-deals-clothing/promo_kmart_everyday_great_price_clothing");

	}

	/**
	 * Keys match exactly, case included; an unknown or null category makes get return null, and
	 * string concatenation then yields INDEX followed by the text "null".
	 */
	public String getDealsPage(String category) {
		String temp =  pageMap.get(category);
		return RoutingConstants.INDEX + temp;
	}

}
