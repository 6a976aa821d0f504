/*
 * Builds, in code, one horizontal row that holds a fixed-size image and a name beside it. Callers
 * set the name and image URL, then add the view from getBundleSubItemView to their list.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * One row of the mini cart of a bundle: the picture and name of an item that the bundle
 * includes.
 */
public class BundleSubItemViewBuilder {

    private final LinearLayout subItemView;
    private final ImageView productImage;
    private final TextView productName;

    public BundleSubItemViewBuilder(Context context) {
        subItemView = new LinearLayout(context);
        subItemView.setOrientation(LinearLayout.HORIZONTAL);
        productImage = new ImageView(context);
        // View sizes given in code are in pixels, so the image box is 96 by 96 pixels at any
        // screen density.
        subItemView.addView(productImage, new LinearLayout.LayoutParams(96, 96));
        productName = new TextView(context);
        productName.setPadding(16, 0, 0, 0);
        subItemView.addView(productName);
    }

    public void setProductName(String name) {
        productName.setText(name);
    }

    public void setProductImage(String imageUrl) {
        // With a null or empty URL nothing is loaded, and the image view keeps whatever it showed
        // before.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            // Picasso loads and sets the image asynchronously, so the row may show without a
            // picture for a moment.
            Picasso.get().load(imageUrl).into(productImage);
        }
    }

    public View getBundleSubItemView() {
        return subItemView;
    }
}
