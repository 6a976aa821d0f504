/*
 * Builds a hidden, inflated section and fills it on demand from the pricing controller's
 * requiredGroupAndProductCollection. It makes one text row per product across all groups and shows
 * the total in the bundle_required string. Call setRequiredBundleProducts after the controller has
 * filled that map; before then the section stays GONE.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.sears.corenative.bundle_controller.PDPBundlePricingController;
import com.android.sears.corenative.modals.pdp.BundleGroup;
import com.android.sears.corenative.modals.pdp.BundleGroupProduct;
import com.dordavia.android.R;

import java.util.ArrayList;

/**
 * Section of a bundle's product page that lists the items the bundle always includes, with the
 * price text of each. It stays hidden until the pricing controller has sorted the required
 * groups.
 */
public class BundleRequiredItemsBuilder {

    private final Context context;
    private final View requiredBundleProductView;
    private final TextView bundleCountText;
    private final LinearLayout bundleProductLayout;

    public BundleRequiredItemsBuilder(Context context, BundlePDPViewBuilder bundlePDPBuilder) {
        this.context = context;
        // Inflated without a parent; the caller takes the view from getRequiredItemView and adds
        // it to the page.
        requiredBundleProductView = LayoutInflater.from(context).inflate(R.layout.core_bundle_item, null);
        requiredBundleProductView.setVisibility(View.GONE);
        bundleCountText = (TextView) requiredBundleProductView.findViewById(R.id.bundlecount);
        bundleProductLayout = (LinearLayout) requiredBundleProductView.findViewById(R.id.requiredBundleLayout);
    }

    public View getRequiredItemView() {
        return requiredBundleProductView;
    }

    public void setRequiredBundleProducts(PDPBundlePricingController controller) {
        requiredBundleProductView.setVisibility(View.VISIBLE);
        // Clears earlier rows, so calling this again replaces the list instead of adding to it.
        bundleProductLayout.removeAllViews();
        int count = 0;
        // Iterates a copy of the group keys in the map's own iteration order, then looks each
        // group's product list up in the live map.
        for (BundleGroup group : new ArrayList<>(controller.requiredGroupAndProductCollection.keySet())) {
            for (BundleGroupProduct product : controller.requiredGroupAndProductCollection.get(group)) {
                TextView row = new TextView(context);
                String text = product.getProductDescriptionName();
                // The price text is added after a space only when it is present. For example, a
                // name Washer with price text $499 gives Washer $499, and with no price text the
                // row shows just Washer.
                if (product.getPriceText() != null) {
                    text = text + " " + product.getPriceText();
                }
                // The row text is parsed as HTML, so markup in names or prices is rendered and
                // entities are decoded.
                row.setText(Html.fromHtml(text));
                row.setPadding(0, 8, 0, 8);
                bundleProductLayout.addView(row);
                count++;
            }
        }
        // The count covers products in all groups: two groups holding 2 and 1 products give 3,
        // which goes into the bundle_required format.
        bundleCountText.setText(String.format(context.getString(R.string.bundle_required), count));
    }
}
