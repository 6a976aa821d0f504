/*
 * Builds the optional-items section of a bundle product page. The constructor only inflates a
 * hidden container. setOptionalBundleProducts takes the group-to-products map from
 * PDPBundlePricingController, shows the section and rebuilds one OptionalItemAccordion per group
 * inside it. Each accordion header shows the group name and its lowest selling price, and the body
 * lists the group's products with image, rating, price or "Included", and a checkbox. Ticking a
 * checkbox asks the controller to recompute the included products and then refreshes the bundle
 * price through BundlePDPViewBuilder.setPrice. Tapping a row opens that item's detail screen.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.bundle_controller.PDPBundlePricingController;
import com.android.sears.corenative.components.Accordion;
import com.android.sears.corenative.components.CustomHeaderAccordion;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.modals.pdp.BundleGroup;
import com.android.sears.corenative.modals.pdp.BundleGroupProduct;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class BundleOptionalItemsBuilder {
    /**
     * The owning page builder. It is used to refresh prices after a selection change and to reach
     * the fragment's product detail when a row is tapped.
     */
    private final BundlePDPViewBuilder bundlePDPBuilder;
    private Context context;
    private LinearLayout bundleProductLayout;
    private View optionalBundleProductView;
    /**
     * Taken from the controller in setOptionalBundleProducts; it is null until then, so init must
     * not run earlier.
     */
    private HashMap<BundleGroup, ArrayList<BundleGroupProduct>> optionalGroupAndProductCollection;
    private PDPBundlePricingController controller;

    /**
     * Shows how many optional groups exist, filled in by init.
     */
    TextView bundleCountText;


    /**
     * An accordion for one bundle group. The header row shows the group summary, and the body
     * holds the product list built in initAccordion.
     */
    private class OptionalItemAccordion extends CustomHeaderAccordion {

        /**
         * Opening hides the summary layout and shows the toggle with a "close" subtitle. Closing
         * hides the toggle and sets the "more options" subtitle with the product count, for
         * example 4 for a four-product group.
         */
        Accordion.IAccordionListener accordionListener = new Accordion.IAccordionListener() {
            @Override
            public void onAccordionOpen(LinearLayout accordionView) {
                b_GroupLayout.setVisibility(View.GONE);
                getAccordionView().findViewById(R.id.accToggle).setVisibility(View.VISIBLE);
                setAccSubTitle("close");
            }

            @Override
            public void onAccordionClose(LinearLayout accordionView) {
                getAccordionView().findViewById(R.id.accToggle).setVisibility(View.GONE);
                if (bundleGroupProductList != null)
                    setAccSubTitle(BundleOptionalItemsBuilder.this.context.getString(R.string.pdp_bundle_more_options, bundleGroupProductList.size()));
            }

            @Override
            public boolean onAccordionFirstOpen(LinearLayout accordionView) {
                return false;
            }
        };
        private View b_GroupLayout;

        private BundleGroup mGroup;

        private final View headerView;

        private ArrayList<BundleGroupProduct> bundleGroupProductList;

        /**
         * Group, product list, listener and headerView are all set before initAccordion, because
         * it reads each of them.
         */
        public OptionalItemAccordion(final Context context, View headerView, final BundleGroup group,
                                     ArrayList<BundleGroupProduct> bundleProduct) {
            super(context, headerView);
            this.mGroup = group;
            this.bundleGroupProductList = bundleProduct;
            setAccordianListener(accordionListener);
            this.headerView = headerView;
            initAccordion();
        }

        private void initAccordion() {

            TextView labelTitle = (TextView) headerView.findViewById(R.id.lbl_title);
            // The title combines the group name with the lowest priced product from
            // getLowerPriceProduct.
            labelTitle.setText(String.format(BundleOptionalItemsBuilder.this.context.getResources().getString(R.string.bundle_optional_title), mGroup.getGroupName(), getLowerPriceProduct()));

            // The toggle starts hidden to match the accordion's initial closed state; the listener
            // shows it again on open.
            getAccordionView().findViewById(R.id.accToggle).setVisibility(View.GONE);

            b_GroupLayout = headerView.findViewById(R.id.bundle_group_layout);

            // Tapping the group summary row opens the accordion in the same way as tapping the
            // header.
            b_GroupLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAccordionClick();
                }
            });

            setViewToBeHidden(b_GroupLayout);

            // A vertical container that receives one inflated row per product in the loop below.
            LinearLayout contentView = new LinearLayout(BundleOptionalItemsBuilder.this.context);
            contentView.setOrientation(LinearLayout.VERTICAL);
            contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            insertView(contentView);

            // Availability is recomputed on every build and written back onto the product object.
            // A product is available only when both its stock flag and its web-status flag are
            // true. For example, a product that is in stock but has a false web status is marked
            // unavailable, its checkbox is hidden and the not-available text is shown.
            for (final BundleGroupProduct bundleProduct : bundleGroupProductList) {
                if (bundleProduct.isStockInd() && bundleProduct.isWebStatusInd()) {
                    bundleProduct.isAvailable = true;
                } else {
                    bundleProduct.isAvailable = false;
                }
                View productListItem = LayoutInflater.from(BundleOptionalItemsBuilder.this.context).inflate(R.layout.bundle_product_item_with_checkbox, null);
                ImageView imageView = (ImageView) productListItem.findViewById(R.id.iv_image);
                TextView labelTitleTxt = (TextView) productListItem.findViewById(R.id.lbl_title);
                RatingBar ratingBar = (RatingBar) productListItem.findViewById(R.id.b_product_ratingbar);
                TextView productPriceText = (TextView) productListItem.findViewById(R.id.product_price_text);
                CheckBox isIncludedCB = (CheckBox) productListItem.findViewById(R.id.select_product);
                String imgUrl = bundleProduct.getImgUrl();

                // Requests a 200×200 image before Picasso loads it into the row.
                imgUrl = Util.appendWidthHeightToImageUrl(imgUrl, 200, 200);

                Picasso.get().load(imgUrl).into(imageView);
                if (!bundleProduct.isAvailable) {
                    productListItem.findViewById(R.id.notavailable_text).setVisibility(View.VISIBLE);
                    productListItem.findViewById(R.id.pickup_pipe).setVisibility(View.INVISIBLE);
                    isIncludedCB.setVisibility(View.INVISIBLE);
                } else {
                    productListItem.findViewById(R.id.notavailable_text).setVisibility(View.GONE);
                    productListItem.findViewById(R.id.pickup_pipe).setVisibility(View.VISIBLE);
                    isIncludedCB.setVisibility(View.VISIBLE);
                }

                labelTitleTxt.setText(bundleProduct.getProductDescriptionName());
                labelTitleTxt.setTextColor(BundleOptionalItemsBuilder.this.context.getResources().getColor(R.color.black));

                // A non-null rating must be numeric, or Float.parseFloat throws
                // NumberFormatException. A null rating hides the bar.
                if (bundleProduct.getRating() != null) {
                    float rating = Float.parseFloat(bundleProduct.getRating());
                    ratingBar.setVisibility(View.VISIBLE);
                    ratingBar.setRating(rating);
                } else {
                    ratingBar.setVisibility(View.GONE);
                }

                // Included products show "Included" in black, are pre-checked and show the check
                // mark. The others show their price text in green and start unchecked.
                if (bundleProduct.isIncluded()) {
                    productPriceText.setText("Included");
                    productPriceText.setTextColor(BundleOptionalItemsBuilder.this.context.getResources().getColor(R.color.black));
                    isIncludedCB.setChecked(true);
                    productListItem.findViewById(R.id.checkmark_icon).setVisibility(View.VISIBLE);
                } else {
                    isIncludedCB.setChecked(false);
                    productPriceText.setTextColor(BundleOptionalItemsBuilder.this.context.getResources().getColor(R.color.green));
                    productPriceText.setText(bundleProduct.getPriceText());
                    productListItem.findViewById(R.id.checkmark_icon).setVisibility(View.GONE);
                }

                // A CheckBox toggles itself before its click listener runs, so isChecked here is
                // the new state passed to the controller. The progress dialog is shown only when
                // the context is a BaseActivity.
                isIncludedCB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (BundleOptionalItemsBuilder.this.context instanceof BaseActivity) {
                            ((BaseActivity) BundleOptionalItemsBuilder.this.context).showNonCancelableBaseProgressDialog();
                        }
                        // The controller recomputes the group's included products first, and
                        // setPrice then reads that updated state.
                        controller.resetAllIncludedProducts(mGroup, bundleProduct, false, isIncludedCB.isChecked());
                        bundlePDPBuilder.setPrice();
                    }
                });

                productListItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the detail screen for this bundle item, passing the bundle's own
                        // product detail along with the item's part number.
                        ProductDetailFragment.showBundleItemPdpScreen((BaseActivity) BundleOptionalItemsBuilder.this.context, bundlePDPBuilder.productDetailFragment.getProductDetail(), bundleProduct.getProductPartNum());
                    }
                });

                contentView.addView(productListItem);
                // Logs the group name, its product count and each item's description as rows are
                // added.
                Logger.e("bundle required + " + mGroup.getGroupName() + " " + bundleGroupProductList.size(), "item " + bundleProduct.getProductDescriptionName());
            }
        }

        /**
         * Lowest selling price in the group, skipping entries with a null or empty price. The
         * first priced entry seeds the minimum. For example, "19.99", "9.99" and "14.50" give 9.99.
         */
        private double getLowerPriceProduct() {
            // If no product has a non-empty price, the result stays 0 and the title shows 0. A
            // price that is not numeric makes Double.parseDouble throw NumberFormatException.
            double lowestItemPrice = 0;
            boolean seeded = false;
            for (int i = 0; i < bundleGroupProductList.size(); i++) {
                BundleGroupProduct product = bundleGroupProductList.get(i);
                if (product.getSellingPrice() != null && product.getSellingPrice().length() > 0) {
                    double price = Double.parseDouble(product.getSellingPrice());
                    if (!seeded) {
                        lowestItemPrice = price;
                        seeded = true;
                    }
                    if (lowestItemPrice > price) {
                        lowestItemPrice = price;
                    }
                }
            }
            return lowestItemPrice;
        }
    }


    /**
     * Inflates the section container hidden and hides its required-items label, so nothing is
     * shown until setOptionalBundleProducts supplies data.
     */
    public BundleOptionalItemsBuilder(Context context, BundlePDPViewBuilder bundlePDPBuilder) {
        this.context = context;
        this.bundlePDPBuilder = bundlePDPBuilder;
        optionalBundleProductView = LayoutInflater.from(context).inflate(R.layout.core_bundle_item, null);
        optionalBundleProductView.setVisibility(View.GONE);
        bundleCountText = (TextView) optionalBundleProductView.findViewById(R.id.bundlecount);
        optionalBundleProductView.findViewById(R.id.required_text).setVisibility(View.GONE);
        bundleProductLayout = (LinearLayout) optionalBundleProductView.findViewById(R.id.requiredBundleLayout);
    }

    /**
     * Clearing the layout first means repeated calls rebuild the section instead of appending
     * duplicate accordions.
     */
    private void init() {

        bundleProductLayout.removeAllViews();

        // The count is the number of groups, not products. For example, three groups give 3 even
        // if each holds several products.
        bundleCountText.setText(String.format(context
                .getString(R.string.select_optional_bundle_items_required),
                optionalGroupAndProductCollection.size()));

        // Iterates over a copy of the HashMap's keys, so the order of the groups on screen follows
        // the map's iteration order rather than any defined sort.
        for (final BundleGroup group : new ArrayList<>(optionalGroupAndProductCollection.keySet())) {

            // Each group gets a freshly inflated header layout, because a view can belong to only
            // one parent.
            final View optionalLayout = LayoutInflater.from(context).inflate(R.layout.pdp_bundle_optional_group_item, null);

            OptionalItemAccordion optionalItemAccordion = new OptionalItemAccordion(context, optionalLayout, group, optionalGroupAndProductCollection.get(group));
            bundleProductLayout.addView(optionalItemAccordion.getAccordionView());
        }
    }


    /**
     * Returns the section container for the page builder to add. It stays hidden until
     * setOptionalBundleProducts runs.
     */
    public View getRequiredItemView() {
        return optionalBundleProductView;
    }

    /**
     * Shows the section, keeps the controller for later checkbox clicks, reads the optional group
     * map from it and rebuilds every group accordion.
     */
    public void setOptionalBundleProducts(PDPBundlePricingController controller) {
        optionalBundleProductView.setVisibility(View.VISIBLE);
        this.controller = controller;
        optionalGroupAndProductCollection = controller.optionalGroupAndProductCollection;
        init();
    }
}
