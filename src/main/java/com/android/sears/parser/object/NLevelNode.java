/*
 * Holds one category of the tree as a plain bean filled through its setters. childNodes stays null
 * until setChildNodes is called, and the getter returns that same list object.
 */
package com.android.sears.parser.object;

import java.util.ArrayList;

/**
 * One level of the category tree: its name, canonical URL and child categories.
 */
public class NLevelNode {

    private String displayName;

    private String canonicalURL;

    private ArrayList<ChildNode> childNodes;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getCanonicalURL() {
        return canonicalURL;
    }

    public void setCanonicalURL(String canonicalURL) {
        this.canonicalURL = canonicalURL;
    }

    public ArrayList<ChildNode> getChildNodes() {
        return childNodes;
    }

    public void setChildNodes(ArrayList<ChildNode> childNodes) {
        this.childNodes = childNodes;
    }
}
