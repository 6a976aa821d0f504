/*
 * Gson-mapped category holding a name, a group id and path, a list of subcategory names and a list
 * of items. It is also Parcelable so it can pass through Android parcels. writeToParcel and the
 * private Parcel constructor must handle the same fields in the same order: name, subcategory
 * list, group id, group path, then the typed array of items. A null items list is written as a
 * null array and read back as null, so it stays distinct from an empty list.
 */
package com.android.sears.corenative.modals.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CategoryModel implements Parcelable {

    /**
     * The initializer matters for unparceling: field initializers run before the Parcel
     * constructor body, and readStringList fills this existing list, so it must not be null there.
     */
    @Expose
    @SerializedName("subcategories")
    private List<String> subCategories = new ArrayList<String>();

    @Expose
    @SerializedName("items")
    private List<CategoryItemModel> items = new ArrayList<CategoryItemModel>();

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("catGroupId")
    private String catGroupId;

    @Expose
    @SerializedName("catGroupPath")
    private String catGroupPath;

    public CategoryModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; swapping any two reads would
     * shift every later value.
     */
    private CategoryModel(Parcel parcel) {
        name = parcel.readString();
        parcel.readStringList(subCategories);
        catGroupId = parcel.readString();
        catGroupPath = parcel.readString();
        // Returns null when writeToParcel wrote a null array, which is how a null items list is
        // told apart from an empty one.
        CategoryItemModel[] categoryItemModels = parcel.createTypedArray(CategoryItemModel.CREATOR);
        if (categoryItemModels != null) {
            // Copied into an ArrayList because Arrays.asList returns a fixed-size list, and
            // callers could not add to or remove from it.
            items = new ArrayList<>(Arrays.asList(categoryItemModels));
        } else {
            items = null;
        }
    }

    /**
     * Stores the given lists as they are, so a caller that changes them afterwards also changes
     * this model.
     */
    public CategoryModel(String name, List<String> subCategories, String catGroupId, String catGroupPath, List<CategoryItemModel> items) {
        this.name = name;
        this.subCategories = subCategories;
        this.catGroupId = catGroupId;
        this.catGroupPath = catGroupPath;
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getSubCategories() {
        return subCategories;
    }

    public void setSubCategories(List<String> subCategories) {
        this.subCategories = subCategories;
    }

    public String getCatGroupId() {
        return catGroupId;
    }

    public void setCatGroupId(String catGroupId) {
        this.catGroupId = catGroupId;
    }

    public String getCatGroupPath() {
        return catGroupPath;
    }

    public void setCatGroupPath(String catGroupPath) {
        this.catGroupPath = catGroupPath;
    }

    public List<CategoryItemModel> getItems() {
        return items;
    }

    public void setItems(List<CategoryItemModel> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeStringList(subCategories);
        parcel.writeString(catGroupId);
        parcel.writeString(catGroupPath);
        // The items are written as a typed array through each CategoryItemModel's own parceling,
        // and the constructor reads them back through CategoryItemModel.CREATOR.
        if (items != null) {
            parcel.writeTypedArray(items.toArray(new CategoryItemModel[items.size()]), i);
        } else {
            parcel.writeTypedArray(null, i);
        }
    }

    /**
     * Android rebuilds instances from a parcel through this static CREATOR, which routes to the
     * private Parcel constructor.
     */
    public static final Parcelable.Creator<CategoryModel> CREATOR = new Parcelable.Creator<CategoryModel>() {
        public CategoryModel createFromParcel(Parcel parcel) {
            return new CategoryModel(parcel);
        }

        public CategoryModel[] newArray(int size) {
            return new CategoryModel[size];
        }
    };
}
