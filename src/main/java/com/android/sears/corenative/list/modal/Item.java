/*
 * A Serializable value object for a list entry, so it can travel in a Bundle or Intent. Every
 * field it holds must serialize too; ItemDetails and ProductOptionsList do this by implementing
 * Serializable.
 */
package com.android.sears.corenative.list.modal;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One item of a list: its part (itemName), names, variant options and details.
 */
public class Item implements Serializable {

    private String id;
    private String listName;
    private String itemName;
    private String displayName;
    private String itemType;
    /**
     * This field is boxed, so besides true and false it can be null when the indicator was absent.
     */
    private Boolean layawayInd;
    /**
     * Typed as Object, so whatever is stored here must itself be Serializable, or serializing the
     * Item fails.
     */
    private Object variantOptions;
    private ItemDetails itemDetails;
    private ArrayList<ProductOptionsList> productOptionsList;
    /**
     * A flag kept only on this object; it is false until setSelected is called.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getListName() {
        return listName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getItemType() {
        return itemType;
    }

    public Boolean getLayawayInd() {
        return layawayInd;
    }

    public Object getVariantOptions() {
        return variantOptions;
    }

    public ItemDetails getItemDetails() {
        return itemDetails;
    }

    public void setItemDetails(ItemDetails itemDetails) {
        this.itemDetails = itemDetails;
    }

    public ArrayList<ProductOptionsList> getProductOptionsList() {
        return productOptionsList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
