package com.android.sears.corenative.fragment.pdp;

/** Told of every scroll of an ObservableScrollView (the compare rows keep each other in step). */
public interface ScrollViewListener {

    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
