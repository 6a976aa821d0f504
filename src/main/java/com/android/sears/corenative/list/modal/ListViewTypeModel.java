package com.android.sears.corenative.list.modal;

/**
 * A header (1) or footer (3) row among the lists of the lists screen.
 */
public class ListViewTypeModel extends List {

    private int viewType;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
