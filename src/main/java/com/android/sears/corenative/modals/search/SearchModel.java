/*
 * Top-level search response holding items, metadata, categories, product hierarchy, n-level
 * category names, seller details and whitelist cache data, plus a local automotive-search flag. It
 * is both Serializable and Parcelable, but the parcel form carries only three things: categories,
 * n-level category names and the automotive flag. Those are written and read in that order, each
 * category going through CategoryModel's own parceling. After a parcel round trip, every other
 * field is null.
 */
package com.android.sears.corenative.modals.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.pdp.Seller;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchModel extends SALResponseModel implements Serializable, Parcelable {

    /**
     * Has no JSON annotations; callers set it through setIsAutomotiveSearch, and it survives
     * parceling as a single byte.
     */
    private boolean isAutomotiveSearch = false;

    @Expose
    @SerializedName("whiteListCacheData")
    private WhiteListCacheData whiteListCacheData;

    @Expose
    @SerializedName("items")
    private ArrayList<SearchItemDetail> items;

    @Expose
    @SerializedName("metadata")
    private SearchMetaDataModel searchMetaDataModel;

    @Expose
    @SerializedName("categories")
    private ArrayList<CategoryModel> categories;

    @Expose
    @SerializedName("productHierarchy")
    private ArrayList<SearchProductHierarchy> productHierarchy;

    @Expose
    @SerializedName("nlevelCategories")
    private ArrayList<String> nlevelCategories;

    @Expose
    @SerializedName("sellerDetails")
    private Seller sellerDetails;


    public SearchModel() {
    }

    /**
     * Reads only categories, n-level names and the flag, in the same order writeToParcel uses.
     * Nothing from the base class is read here, and items, metadata, hierarchy, seller and cache
     * data stay null.
     */
    protected SearchModel(Parcel in) {
        categories = in.createTypedArrayList(CategoryModel.CREATOR);
        nlevelCategories = in.createStringArrayList();
        // A nonzero byte reads as true, so the 1 written for true restores true and 0 restores
        // false.
        isAutomotiveSearch = in.readByte() != 0;
    }

    public static final Creator<SearchModel> CREATOR = new Creator<SearchModel>() {
        @Override
        public SearchModel createFromParcel(Parcel in) {
            return new SearchModel(in);
        }

        @Override
        public SearchModel[] newArray(int size) {
            return new SearchModel[size];
        }
    };

    public boolean isAutomotiveSearch() {
        return isAutomotiveSearch;
    }

    public void setIsAutomotiveSearch(boolean automotiveSearch) {
        isAutomotiveSearch = automotiveSearch;
    }

    public ArrayList<SearchItemDetail> getItems() {
        return items;
    }

    public SearchMetaDataModel getSearchMetaData() {
        return searchMetaDataModel;
    }

    public ArrayList<SearchProductHierarchy> getProductHierarchy() {
        return productHierarchy;
    }

    public ArrayList<CategoryModel> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<CategoryModel> categories) {
        this.categories = categories;
    }

    public WhiteListCacheData getWhiteListCacheData() {
        return whiteListCacheData;
    }

    /**
     * Prints only the metadata and the n-level category list; items, categories and seller details
     * are left out.
     */
    @Override
    public String toString() {
        return "SearchModel{" +
                "searchMetaDataModel=" + searchMetaDataModel +
                ", nlevelCategories='" + nlevelCategories + '\'' +
                '}';
    }

    public SearchMetaDataModel getSearchMetaDataModel() {
        return searchMetaDataModel;
    }

    public void setSearchMetaDataModel(SearchMetaDataModel searchMetaDataModel) {
        this.searchMetaDataModel = searchMetaDataModel;
    }

    public void setItems(ArrayList<SearchItemDetail> items) {
        this.items = items;
    }

    public void setProductHierarchy(ArrayList<SearchProductHierarchy> productHierarchy) {
        this.productHierarchy = productHierarchy;
    }

    public ArrayList<String> getNlevelCategories() {
        return nlevelCategories;
    }

    public void setNlevelCategories(ArrayList<String> nlevelCategories) {
        this.nlevelCategories = nlevelCategories;
    }

    public void setWhiteListCacheData(WhiteListCacheData whiteListCacheData) {
        this.whiteListCacheData = whiteListCacheData;
    }

    public Seller getSellerDetails() {
        return sellerDetails;
    }

    /**
     * Stores the given Seller as the seller details, which getSellerDetails returns.
     */
    public void setSellerName(Seller sellerDetails) {
        this.sellerDetails = sellerDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes each category with CategoryModel.writeToParcel, and the constructor reads them
        // back with CategoryModel.CREATOR; a null list is written as null.
        dest.writeTypedList(categories);
        dest.writeStringList(nlevelCategories);
        // The flag goes in as one byte, 1 for true and 0 for false, to match the nonzero check on
        // the read side.
        dest.writeByte((byte) (isAutomotiveSearch ? 1 : 0));
    }
}
