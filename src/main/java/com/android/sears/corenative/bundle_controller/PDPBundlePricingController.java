/*
 * Computes bundle pricing for a product detail page. It groups a collection's bundle products by
 * group, fills in a selling price for each product, picks a default item in each required group
 * and labels every other item with its price difference. The constructor parses the bundle's
 * regular and final price and builds the group maps. sortAndSetSellingPrice must then run before
 * setPriceTextForBundleProducts or resetAllIncludedProducts, since it creates the selection map
 * and sets the included flags they read. Whenever the selection is made or changed, the item part
 * numbers of all selected products go to the IfulfillmentUpdate callback, which has to be set
 * beforehand.
 */
package com.android.sears.corenative.bundle_controller;

import android.content.Context;
import android.text.TextUtils;

import com.android.sears.corenative.modals.pdp.BundleGroup;
import com.android.sears.corenative.modals.pdp.BundleGroupList;
import com.android.sears.corenative.modals.pdp.BundleGroupProduct;
import com.android.sears.corenative.modals.pdp.BundleGroupProductList;
import com.android.sears.corenative.modals.pdp.BundleProduct;
import com.android.sears.corenative.modals.pdp.CollectionProductDetail;
import com.android.sears.corenative.modals.pdp.NewPriceModel;
import com.android.sears.corenative.utils.Logger;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class PDPBundlePricingController {
    private Context context;
    private CollectionProductDetail mCollectionProductDetail;
    /**
     * Parsed from the detail's regular and final price strings; each stays 0 when the price object
     * or its string is missing or empty.
     */
    private double mBundleRegularPrice;
    private double mBundleSalePrice;
    /**
     * Every group whose product list is non-empty, whatever its type; the required and optional
     * maps below hold the same lists split by group type.
     */
    private HashMap<BundleGroup, ArrayList<BundleGroupProduct>> mBundleGroupAndProductCollection;
    public HashMap<BundleGroup, ArrayList<BundleGroupProduct>> requiredGroupAndProductCollection;
    public HashMap<BundleGroup, ArrayList<BundleGroupProduct>> optionalGroupAndProductCollection;
    private double mDisplayPrice;
    /**
     * Products currently included, per group; null until includeOptionalProductsFromBundleGroup
     * runs, then seeded with required groups and updated one group at a time by
     * resetAllIncludedProducts.
     */
    private HashMap<BundleGroup, ArrayList<BundleGroupProduct>> mSelectedBundleGroupProductList;
    private PDPBundlePricingModel pdpBundlePricingModel;
    /**
     * Set to true once in the constructor and never changed afterwards.
     */
    private final boolean isFirstTime;
    /**
     * Receives the selected part numbers; must be set through setFullfillmentCall before any
     * selection is made, because both selection paths call it directly.
     */
    private IfulfillmentUpdate fullfillmentCall;

    public double getBundleRegularPrice() {
        return mBundleRegularPrice;
    }

    public void setBundleRegularPrice(double BundleRegularPrice) {
        this.mBundleRegularPrice = BundleRegularPrice;
    }

    public double getBundleSalePrice() {
        return mBundleSalePrice;
    }

    public void setBundleSalePrice(double BundleSalePrice) {
        this.mBundleSalePrice = BundleSalePrice;
    }

    public double getmDisplayPrice() {
        return mDisplayPrice;
    }

    public void setDisplayPrice(double mDisplayPrice) {
        this.mDisplayPrice = mDisplayPrice;
    }

    public HashMap<BundleGroup, ArrayList<BundleGroupProduct>> getBundleGroupAndProductCollection() {
        return mBundleGroupAndProductCollection;
    }

    public void setBundleGroupAndProductCollection(HashMap<BundleGroup, ArrayList<BundleGroupProduct>> mBundleGroupAndProductCollection) {
        this.mBundleGroupAndProductCollection = mBundleGroupAndProductCollection;
    }

    /**
     * A non-numeric price string makes Double.parseDouble throw NumberFormatException out of the
     * constructor. The detail must already hold its bundle group list, which getBundleGroupList
     * stores, because createRequiredAndOptionalProductList reads that list here.
     */
    public PDPBundlePricingController(CollectionProductDetail collectionProductDetail, Context contex) {
        this.context = contex;
        this.mCollectionProductDetail = collectionProductDetail;
        String regularPrice = null;
        String salePrice = null;

        if (mCollectionProductDetail != null) {
            if (mCollectionProductDetail.getPrice() != null) {
                regularPrice = mCollectionProductDetail.getPrice().getRegularPrice();
                salePrice = mCollectionProductDetail.getPrice().getFinalPrice();

            }
            if (!TextUtils.isEmpty(regularPrice))
                mBundleRegularPrice = Double.parseDouble(regularPrice);
            if (!TextUtils.isEmpty(salePrice))
                mBundleSalePrice = Double.parseDouble(salePrice);
        }

        mBundleGroupAndProductCollection = new HashMap<>();
        requiredGroupAndProductCollection = new HashMap<>();
        optionalGroupAndProductCollection = new HashMap<>();


        createRequiredAndOptionalProductList();
        isFirstTime = true;
        Logger.e(PDPBundlePricingController.class.getSimpleName(), ":" + mBundleGroupAndProductCollection.size());

    }

    // Selects the cheapest product of every required group and reports the selection.
    private void includeOptionalProductsFromBundleGroup() {
        if (!isFirstTime)
            return;
        mSelectedBundleGroupProductList = new HashMap<>();
        if (mBundleGroupAndProductCollection != null && mBundleGroupAndProductCollection.size() > 0) {
            ArrayList<BundleGroup> bundleGroupArray = new ArrayList<BundleGroup>(mBundleGroupAndProductCollection.keySet());
            for (BundleGroup group : bundleGroupArray) {
                ArrayList<BundleGroupProduct> selectedArray = new ArrayList<>();
                // Only required groups get a selection here, matched case-insensitively against
                // the bundle_required string resource; other groups get no entry, so
                // getPartNumbers reports nothing for them until resetAllIncludedProducts adds one.
                if (group.getGroupType().equalsIgnoreCase(context.getString(R.string.bundle_required))) {
                    if (mBundleGroupAndProductCollection.get(group) != null && mBundleGroupAndProductCollection.get(group).size() > 0) {
                        ArrayList<BundleGroupProduct> products = mBundleGroupAndProductCollection.get(group);
                        // Sorts ascending by selling price, so index 0 is the cheapest; e.g.
                        // prices 40, 25 and "" sort to "" (read as 0), 25, 40, and the unpriced
                        // item becomes the default.
                        Collections.sort(products, new CustomPricingComparator());
                        for (int i = 0; i < products.size(); i++) {
                            if (i == 0) {
                                products.get(i).setIncluded(true);
                                selectedArray.add(products.get(i));
                            } else {
                                products.get(i).setIncluded(false);
                            }
                        }
                    }
                    // A required group with an empty product list still gets an empty selection
                    // entry.
                    mSelectedBundleGroupProductList.put(group, selectedArray);
                }
            }
        }
        // Reports even when no group was selected, which sends an empty part-number list.
        fullfillmentCall.updatefulfillmentView(getPartNumbers(mSelectedBundleGroupProductList));
    }

    /**
     * Walks every group's product lists. Because the group is the map key, a group with several
     * non-empty lists keeps only its last one in each map. Types other than required or optional,
     * compared case-insensitively, land only in the combined map. Entries are added and never
     * cleared, so a second call overwrites existing keys instead of duplicating them.
     */
    public void createRequiredAndOptionalProductList() {
        if (mBundleGroupAndProductCollection == null) {
            mBundleGroupAndProductCollection = new HashMap<>();
        }
        if (mCollectionProductDetail.getBundleGroupProductList() != null && mCollectionProductDetail.getBundleGroupProductList().size() > 0) {
            ArrayList<BundleGroup> bundleGroupArrayList = mCollectionProductDetail.getBundleGroupProductList();
            for (BundleGroup group : bundleGroupArrayList) {
                if (group != null && group.getBundleGroupProducts() != null && group.getBundleGroupProducts().size() > 0) {
                    for (BundleGroupProductList list : group.getBundleGroupProducts()) {
                        if (list != null && list.getBundleGroupProduct() != null && list.getBundleGroupProduct().size() > 0) {
                            ArrayList<BundleGroupProduct> bundleGroupProducts = list.getBundleGroupProduct();
                            if (bundleGroupProducts != null && bundleGroupProducts.size() > 0) {
                                if (group.getGroupType().equalsIgnoreCase("required")) {
                                    requiredGroupAndProductCollection.put(group, bundleGroupProducts);
                                } else if (group.getGroupType().equalsIgnoreCase("optional")) {
                                    optionalGroupAndProductCollection.put(group, bundleGroupProducts);
                                }
                                mBundleGroupAndProductCollection.put(group, bundleGroupProducts);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Selling price is the sale price, else the regular price, else an empty string; e.g. sale ""
     * and regular "19.99" give "19.99". Each group's list is then sorted cheapest first and the
     * default selection is made. Groups are visited in name order, which only fixes the processing
     * order; the map itself stays unordered.
     */
    public void sortAndSetSellingPrice() {
        if (mBundleGroupAndProductCollection != null && mBundleGroupAndProductCollection.size() > 0) {
            ArrayList<BundleGroup> bundleGroupArray = new ArrayList<>(mBundleGroupAndProductCollection.keySet());
            Collections.sort(bundleGroupArray, new CustomGroupComparator());
            for (BundleGroup group : bundleGroupArray) {
                for (BundleGroupProduct product : mBundleGroupAndProductCollection.get(group)) {
                    if (product.getSalePrice() != null && !product.getSalePrice().isEmpty()) {
                        product.setSellingPrice(product.getSalePrice());
                    } else if (product.getRegularPrice() != null && !product.getRegularPrice().isEmpty()) {
                        product.setSellingPrice(product.getRegularPrice());
                    } else {
                        product.setSellingPrice("");
                    }
                }
                Collections.sort(mBundleGroupAndProductCollection.get(group), new CustomPricingComparator());
            }
        }
        includeOptionalProductsFromBundleGroup();
    }

    public HashMap<BundleGroup, ArrayList<BundleGroupProduct>> getSelectedBundleProduct() {
        return mSelectedBundleGroupProductList;
    }

    /**
     * Takes the groups of the first bundle product's first group list only. It stores them on the
     * detail so the constructor can read them and returns them. It returns null rather than an
     * empty list when any level is missing or empty.
     */
    public static ArrayList<BundleGroup> getBundleGroupList(CollectionProductDetail mCollectionProductDetail) {
        ArrayList<BundleGroup> bundleGroupArrayList = new ArrayList<>();
        if (mCollectionProductDetail.getBundleProducts() != null && mCollectionProductDetail.getBundleProducts().size() > 0) {
            BundleProduct bundleProduct = mCollectionProductDetail.getBundleProducts().get(0);
            if (bundleProduct != null && bundleProduct.getBundleGroups() != null && bundleProduct.getBundleGroups().size() > 0) {
                BundleGroupList bundle = bundleProduct.getBundleGroups().get(0);
                if (bundle != null && bundle.getBundleGroup() != null && bundle.getBundleGroup().size() > 0) {
                    bundleGroupArrayList = bundle.getBundleGroup();
                    mCollectionProductDetail.setBundleGroupProductList(bundleGroupArrayList);
                    return bundleGroupArrayList;
                }
            }
        }
        return null;
    }

    /**
     * Builds the label for each non-included product against the group's included one. In required
     * groups the label is the difference from the included price; in other groups it is the full
     * selling price. Example: with 100.00 included, an item at 120.00 gives "Adds $20.00", one at
     * 90.00 gives "Subtracts $10.00" and one at 100.00 gives "Same"; an optional item at 15.00
     * gives "Adds $15.00". Products with an empty selling price keep their previous text.
     */
    public void setPriceTextForBundleProducts() {
        if (mBundleGroupAndProductCollection != null && mBundleGroupAndProductCollection.size() > 0) {
            ArrayList<BundleGroup> bundleGroupArray = new ArrayList<BundleGroup>(mBundleGroupAndProductCollection.keySet());
            for (BundleGroup group : bundleGroupArray) {
                double price = getPriceOfIncludedItem(group);
                ArrayList<BundleGroupProduct> bundleGroupProductArray = mBundleGroupAndProductCollection.get(group);
                if (bundleGroupProductArray != null && bundleGroupProductArray.size() > 0) {
                    for (BundleGroupProduct bundleGroupProduct : bundleGroupProductArray) {
                        if (bundleGroupProduct.getSellingPrice() != null && bundleGroupProduct.getSellingPrice().length() > 0) {
                            double mSellingPrice = Double.parseDouble(bundleGroupProduct.getSellingPrice());
                            if (bundleGroupProduct.isIncluded()) {
                                bundleGroupProduct.setPriceText("");
                            } else {
                                if (group.getGroupType().equalsIgnoreCase("required")) {
                                    mSellingPrice = mSellingPrice - price;
                                }
                                if (mSellingPrice > 0)
                                    bundleGroupProduct.setPriceText(new StringBuilder().append("Adds $").append(String.format("%.2f", mSellingPrice)).toString());
                                else if (mSellingPrice < 0)
                                    bundleGroupProduct.setPriceText(new StringBuilder().append("Subtracts $").append(String.format("%.2f", Math.abs(mSellingPrice))).toString());
                                else
                                    bundleGroupProduct.setPriceText("Same");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the first included product's selling price, or 0 when none is included or its price
     * is empty; with no selection, every item is labelled with its own full price.
     */
    private double getPriceOfIncludedItem(BundleGroup group) {
        ArrayList<BundleGroupProduct> products = mBundleGroupAndProductCollection.get(group);
        if (products != null && products.size() > 0) {
            for (BundleGroupProduct includedProduct : products) {
                if (includedProduct.isIncluded()) {
                    if (TextUtils.isEmpty(includedProduct.getSellingPrice()))
                        return 0d;
                    return Double.parseDouble(includedProduct.getSellingPrice());
                }
            }
        }
        return 0d;
    }

    /**
     * Updates one group's selection after a user choice. With isReset true, every flag in the
     * group is cleared first, leaving a single choice; with false, the other items keep their
     * flags. The product whose part number matches case-insensitively is then set to isInclude.
     * The group must be a key of the combined map, and sortAndSetSellingPrice must have run first,
     * since the selection map is created there.
     */
    public void resetAllIncludedProducts(BundleGroup bundleGroup, BundleGroupProduct bundleProduct, boolean isReset, boolean isInclude) {

        ArrayList<BundleGroupProduct> selectedArray = new ArrayList<>();
        ArrayList<BundleGroupProduct> products = mBundleGroupAndProductCollection.get(bundleGroup);
        for (BundleGroupProduct product : products) {
            if (isReset)
                product.setIncluded(false);

            if (bundleProduct.getProductPartNum().equalsIgnoreCase(product.getProductPartNum()))
                product.setIncluded(isInclude);

            if (product.isIncluded()) {
                selectedArray.add(product);
            }
        }
        // Replaces the group's whole entry, so the stored selection matches the flags just read.
        mSelectedBundleGroupProductList.put(bundleGroup, selectedArray);
        fullfillmentCall.updatefulfillmentView(getPartNumbers(mSelectedBundleGroupProductList));
    }

    /**
     * Orders part numbers by the group order of the first bundle product's first group list, not
     * by map order, and within a group by selection order. Example: group A selecting x and y and
     * group B selecting z give [x, y, z]. Those groups are used as lookup keys, so they must equal
     * the keys of the selection map.
     */
    private ArrayList<String> getPartNumbers(HashMap<BundleGroup, ArrayList<BundleGroupProduct>> mSelectedBundleGroupProductList) {
        int count = 0;
        ArrayList<String> partNumbers = new ArrayList<>();
        // With no bundle products there is no group order to follow, so an empty list is returned.
        if (mCollectionProductDetail.getBundleProducts() == null || mCollectionProductDetail.getBundleProducts().isEmpty())
            return partNumbers;
        BundleProduct bundleProduct = mCollectionProductDetail.getBundleProducts().get(0);
        BundleGroupList bundleGroupList = bundleProduct.getBundleGroups().get(0);
        ArrayList<BundleGroup> bundleGroup = bundleGroupList.getBundleGroup();
        for (int i = 0; i < bundleGroup.size(); i++) {
            ArrayList<BundleGroupProduct> bundleGroupProducts = mSelectedBundleGroupProductList.get(bundleGroup.get(i));
            if (bundleGroupProducts != null && bundleGroupProducts.size() > 0) {
                for (int j = 0; j < bundleGroupProducts.size(); j++) {
                    // count always equals the list's current size here, so each item is appended
                    // at the end.
                    partNumbers.add(count, bundleGroupProducts.get(j).getItemPartNum());
                    count++;
                }
            }
        }
        return partNumbers;
    }

    public IfulfillmentUpdate getFullfillmentCall() {
        return fullfillmentCall;
    }

    public void setFullfillmentCall(IfulfillmentUpdate fullfillmentCall) {
        this.fullfillmentCall = fullfillmentCall;
    }

    class PDPBundlePricingModel {
        private String salePrice;
        private String regularPrice;
        private boolean isMAPRuleApplied;
        private ArrayList<BundleGroupProduct> selectedProductList;
        private String mapString;

    }

    /**
     * Orders products by parsed selling price, ascending. A price that cannot be parsed, including
     * an empty string, is logged and counted as 0, so it sorts before every positive price.
     */
    public static class CustomPricingComparator implements Comparator<BundleGroupProduct> {

        @Override
        public int compare(BundleGroupProduct compareProduct1, BundleGroupProduct compareProduct2) {
            Double price = 0.0, cprice = 0.0;
            try {
                price = Double.parseDouble(compareProduct1.getSellingPrice());
            } catch (NumberFormatException e) {
                Logger.e(e);
            }
            try {
                cprice = Double.parseDouble(compareProduct2.getSellingPrice());
            } catch (NumberFormatException e) {
                Logger.e(e);
            }
            return price.compareTo(cprice);
        }
    }

    /**
     * Orders groups by name with case-sensitive String.compareTo, so for plain letters an
     * uppercase initial sorts before a lowercase one.
     */
    public class CustomGroupComparator implements Comparator<BundleGroup> {

        @Override
        public int compare(BundleGroup compareGroup1, BundleGroup compareGroup2) {
            String name1 = compareGroup1.getGroupName();
            String name2 = compareGroup2.getGroupName();
            return name1.compareTo(name2);
        }
    }

    /**
     * Notified with the item part numbers of every selected product after the default selection
     * and after each change.
     */
    public interface IfulfillmentUpdate {
        void updatefulfillmentView(ArrayList<String> partNumbers);
    }


}
