/*
 * Reads the static rotated photo from a plain main method, discarding it.
 */
package com.dordavia.android.personalShopper;

public class Snippet {

    public static void main(String[] args) {

   BaseActivity.getRotatedPhoto();
    }
}
