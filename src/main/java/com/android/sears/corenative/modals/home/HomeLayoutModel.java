package com.android.sears.corenative.modals.home;

/**
 * One section of the native home page: its view type, its place in the order and whether it is
 * hidden.
 */
public class HomeLayoutModel {

    public String type;

    public int priority;

    public boolean hidden;
}
