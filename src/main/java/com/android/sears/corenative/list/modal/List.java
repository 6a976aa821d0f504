package com.android.sears.corenative.list.modal;

import com.android.sears.basemodule.models.SALResponseModel;
import java.util.ArrayList;

/**
 * One list of the member (a wish list, Save for Later, layaway …): its name, size, the images
 * of its first items and the part numbers it holds.
 */
public class List extends SALResponseModel {

    private String id;
    private String listName;
    private int totalItemCount;
    private ArrayList<String> imageUrls;
    private ArrayList<String> items;
    private Boolean wishListInd;

    public String getId() {
        return id;
    }

    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public int getTotalItemCount() {
        return totalItemCount;
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    public ArrayList<String> getItems() {
        return items;
    }

    public Boolean getWishListInd() {
        return wishListInd;
    }
}
