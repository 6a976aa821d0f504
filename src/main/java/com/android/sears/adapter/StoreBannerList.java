package com.android.sears.adapter;

/**
 * One row of the in-store options list: title, description and the option's code (0 in-store
 * mode, 1 in-vehicle pickup, 2 savings, 3 scan, 4 free shipping).
 */
public class StoreBannerList {

    private final String title;

    private final String description;

    private final int code;

    public StoreBannerList(String title, String description, int code) {
        this.title = title;
        this.description = description;
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getCode() {
        return code;
    }
}
