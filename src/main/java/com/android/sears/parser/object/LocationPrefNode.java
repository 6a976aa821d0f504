package com.android.sears.parser.object;

/**
 * One switch of the app settings screen: its title, the tag sent when it changes, a description
 * and its default ("ON"/"OFF").
 */
public class LocationPrefNode {

    private String title;
    private String tag;
    private String description;
    private String defaultswitch;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDefaultswitch() {
        return defaultswitch;
    }

    public void setDefaultswitch(String defaultswitch) {
        this.defaultswitch = defaultswitch;
    }
}
