/*
 * Only string constants, with no state. The values are readable names with spaces, commas and
 * ampersands, not identifiers. A value changed here no longer equals the same category name when
 * the two are compared as whole strings.
 */
package com.android.sears.corenative.constants;

/**
 * Names of the browse categories that have a deals feed (DealsFeedMapper).
 */
public class BrowseCategories {
    public static final String APPLIANCES = "Appliances";
    public static final String AUTOMOTIVE = "Automotive";
    public static final String BABY = "Baby";
    public static final String BLUELIGHT = "Bluelight";
    public static final String CLOTHING_SHOES_JEWELRY = "Clothing, Shoes & Jewelry";
    public static final String FITNESS_SPORTS = "Fitness & Sports";
    public static final String HOME = "Home";
    public static final String JEWELRY = "Jewelry";
    public static final String LAWN_GARDEN = "Lawn & Garden";
    public static final String OUTDOOR_LIVING = "Outdoor Living";
    public static final String TOOLS = "Tools";
    public static final String TOYS_GAMES = "Toys & Games";
    public static final String TV_ELECTRONICS = "TV & Electronics";
}
