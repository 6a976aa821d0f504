/*
 * Displays a given list of loaded coupon offers by passing them to a CouponCenterHelper, which
 * fills the layout's data area. onCreate records this screen's tag with NavigationHelper, and
 * onDestroy pops the same tag, so the two calls stay paired over the fragment's life.
 */
package com.android.sears.corenative.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.android.sears.CouponCenter.helpers.CouponCenterHelper;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.modals.deals.Offer;
import com.dordavia.android.R;

import java.util.List;

/**
 * Shows coupons already loaded. loadFragmentData must be called before the view is created,
 * because onCreateView shows no coupons without the helper.
 */
public class LoadedCouponsFragment extends Fragment {
    private Context  mBaseactivity;
    CouponCenterHelper mCouponCenterHelper;
    List<Offer> mLoadedOfferList;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseactivity = (Context) getActivity();
        NavigationHelper.addbackStackRecord(FragmentsTags.COUPON_CENTER_LOADED_COUPONS_SCREEN);
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        NavigationHelper.popFromBackStack(FragmentsTags.COUPON_CENTER_LOADED_COUPONS_SCREEN);
    }

    /**
     * Stores references only; nothing is drawn until onCreateView runs.
     */
    public void loadFragmentData(CouponCenterHelper couponCenterHelper,List<Offer> loadedOfferList){
        mLoadedOfferList = loadedOfferList;
        mCouponCenterHelper = couponCenterHelper;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loaded_coupons_layout, container, false);
        /**
         * Getting dataArea container
         */
        LinearLayout dataContainer = (LinearLayout) view.findViewById(R.id.dataArea);
        // With no helper set, the data area stays empty. With one, the stored list and a null
        // third argument go straight to the helper.
        if (mCouponCenterHelper != null) {
            mCouponCenterHelper.displayLoadedCoupons(mLoadedOfferList,dataContainer,null);
        }
        return view;
    }




}
