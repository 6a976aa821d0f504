/*
 * Builds the product page's location text view and ties it to the product detail fragment. The
 * constructor inflates the view once, and getLocationView hands out that same instance.
 * updateLocationView asks HomeViewBuilder to fill it with pricing and availability.
 * openZipCodeDialog opens a zip code dialog whose store changes are reported back to the fragment.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.customviews.builders.HomeViewBuilder;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.ZipCodeDialogFragment;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;

public class LocationViewBuilder {
    private ProductDetailFragment productDetailFragment;
    private BaseActivity mBaseActivity;
    TextView tvLocation;

    public LocationViewBuilder(ProductDetailFragment productDetailFragment,
                               BaseActivity mBaseActivity) {
        this.productDetailFragment = productDetailFragment;
        this.mBaseActivity = mBaseActivity;
        LayoutInflater inflater = LayoutInflater.from(productDetailFragment.getActivity());
        // The view is inflated with a null root, so it gets no parent layout params until the
        // caller attaches the instance returned by getLocationView.
        tvLocation = (TextView) inflater.inflate(R.layout.pdp_location_view, null);
    }

    public View getLocationView() {
        return tvLocation;
    }

    public void updateLocationView() {
        // The fragment fills each of the last three arguments, so it serves in every one of those
        // roles.
        HomeViewBuilder.getPricingAndAvailabilityView(productDetailFragment.getActivity(),
                productDetailFragment, tvLocation, false, productDetailFragment,
                productDetailFragment);
    }

    public void openZipCodeDialog() {
        ZipCodeDialogFragment fragment = ZipCodeDialogFragment.newInstance(
                Util.getZipCode(mBaseActivity), productDetailFragment);
        // The fragment receives the store-change callback, so picking a store in the dialog flows
        // back to the product page.
        fragment.setStoreChangeListener(productDetailFragment);
        fragment.show(productDetailFragment.getFragmentManager(),
                "zipCode");
    }
}
