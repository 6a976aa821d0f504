package com.android.sears.home;

/**
 * Callbacks of the home page's rows.
 */
public interface HomeInterface {

    /**
     * Taps on the welcome message row.
     */
    interface welcomeMsgClickInterface {
        void welcomeMsgOnClick(String str);

        void elligbleItemShopOnClick(String strLtk);

        void surprisePointsOnClick(String str);
    }
}
