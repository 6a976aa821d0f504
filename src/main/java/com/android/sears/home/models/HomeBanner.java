/*
 * Holds one banner's click URL, image, name, platform and segment, each kept as a list of strings
 * that the setters fill and the getters reduce to a single value. Every setter appends with addAll
 * instead of replacing, so a second call adds after the earlier entries. The URL, image, platform
 * and segment getters read only element 0, while getName joins all name entries in order.
 */
package com.android.sears.home.models;

import java.util.ArrayList;
import java.util.List;

public class HomeBanner {
    private List<String> clickURLList = new ArrayList<>();
    private List<String> imageList = new ArrayList<>();
    private List<String> namesList = new ArrayList<>();
    private List<String> platformList = new ArrayList<>();
    private List<String> segmentList = new ArrayList<>();

    public String getClickURL() {
        return (clickURLList != null && clickURLList.size() >= 1) ? clickURLList.get(0) : "";
    }

    public void setClickURL(List<String> clickURLList) {
        this.clickURLList.addAll(clickURLList);
    }

    public String getImage() {
        return (imageList != null && imageList.size() >= 1) ? imageList.get(0) : "";
    }

    public void setImage(List<String> imageList) {
        this.imageList.addAll(imageList);
    }

    public String getName() {
        StringBuilder name = new StringBuilder();
        for (String n : namesList) {
            name.append(n);
        }

        return name.toString();
    }

    public void setName(List<String> namesList) {
        this.namesList.addAll(namesList);
    }

    /**
     * Requires at least one platform entry; on an empty list get(0) throws
     * IndexOutOfBoundsException, and isAndroid inherits that requirement.
     */
    public String getPlatform() {
        return platformList.get(0);
    }

    public void setPlatform(List<String> platformList) {
        this.platformList.addAll(platformList);
    }

    public String getSegment() {
        return segmentList.get(0);
    }

    public void setSegment(List<String> segmentList) {
        this.segmentList.addAll(segmentList);
    }

    /**
     * True when the first platform entry contains the case-sensitive substring "android" or is
     * empty; for example "android,ios" passes and "Android" does not.
     */
    public boolean isAndroid(){
        return (getPlatform().contains("android") || getPlatform().isEmpty());
    }
}
