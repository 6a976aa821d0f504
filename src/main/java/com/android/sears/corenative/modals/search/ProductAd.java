package com.android.sears.corenative.modals.search;

/**
 * The sponsored-product part of a search result's ad item: the same answer as the product ads
 * service's {@link com.android.sears.corenative.modals.product.ads.ProductAd}.
 */
public class ProductAd extends com.android.sears.corenative.modals.product.ads.ProductAd {
}
