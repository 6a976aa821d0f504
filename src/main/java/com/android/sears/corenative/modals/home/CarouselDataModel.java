/*
 * Holds five string lists for one carousel item and exposes each one as a single string. The
 * setters append to the lists, and the getters read the first element or join the elements.
 */
package com.android.sears.corenative.modals.home;

import java.util.ArrayList;
import java.util.List;

public class CarouselDataModel {
    private List<String> clickURLList = new ArrayList<>();
    private List<String> imageList = new ArrayList<>();
    private List<String> namesList = new ArrayList<>();
    private List<String> platformList = new ArrayList<>();
    private List<String> segmentList = new ArrayList<>();


    /**
     * Returns the first URL, or "" when the list is empty.
     */
    public String getClickURL() {
        if (clickURLList != null && clickURLList.size() >= 1) {
            return clickURLList.get(0);
        }
        return "";
    }

    /**
     * Appends rather than replaces, so calling this twice keeps the URLs from both calls.
     */
    public void setClickURL(List<String> clickURL) {
        this.clickURLList.addAll(clickURL);
    }


    public String getImage() {
        if (imageList != null && imageList.size() >= 1) {
            return imageList.get(0);
        }

        return "";
    }

    public void setImage(List<String> image) {
        this.imageList.addAll(image);
    }


    /**
     * Joins all names with no separator, so ["Big","Sale"] gives "BigSale", and an empty list
     * gives "".
     */
    public String getName() {
        StringBuilder sb = new StringBuilder();
        for (String name : namesList) {
            sb.append(name);
        }
        return sb.toString();
    }

    public void setName(List<String> name) {
        this.namesList.addAll(name);
    }


    /**
     * Unlike getClickURL and getImage, this has no empty fallback, so at least one platform must
     * be set before calling it; getSegment works the same way.
     */
    public String getPlatform() {
        return platformList.get(0);
    }

    public void setPlatform(List<String> platform) {
        this.platformList.addAll(platform);
    }



    public String getSegment() {
        return segmentList.get(0);
    }

    public void setSegment(List<String> segment) {
        this.segmentList.addAll(segment);
    }


}
