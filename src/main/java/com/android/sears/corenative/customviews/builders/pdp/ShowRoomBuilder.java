/*
 * Provides a product-page row that opens the show room screen. The constructor creates an empty
 * full-width LinearLayout, and getShowRoomView returns it whether or not it was filled.
 * setShowRooms fills it only when the product is eligible and the configured store name matches,
 * and it attaches a click that swaps ShowRoomFragment into the main container.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.pdp.ShowRoomFragment;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.dordavia.android.R;

public class ShowRoomBuilder{

    private BaseActivity mContext;
    /**
     * Starts empty, so callers can add it to the page unconditionally and it only shows content
     * once setShowRooms has filled it.
     */
    private LinearLayout showRoomView;

    public ShowRoomBuilder(BaseActivity mContext) {
        this.mContext = mContext;
        showRoomView = new LinearLayout(mContext);
        showRoomView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Adds the show room view when the product is eligible.
     *
     * @param showRoomElgible  - Should ShowRooms to be displayed
     * @param partNumber    - Part number of the product
     * @param productdetail - SofthardProductdetail value.
     */
    public void setShowRooms(Boolean showRoomElgible, final String partNumber, final SofthardProductdetail productdetail) {
        // Unboxing the Boolean throws NullPointerException on null. Each call that passes this
        // check adds another copy of the layout and replaces the click listener.
        if (showRoomElgible && AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View showRoomContainer = mInflater.inflate(R.layout.pdp_show_room_layout, null);
            showRoomView.addView(showRoomContainer);
            showRoomView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowRoomFragment mShowRoomFragment = new ShowRoomFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ProductDetail", productdetail);
                    mShowRoomFragment.setArguments(bundle);
                    FragmentTransaction mFragmentTransaction = mContext.getSupportFragmentManager().beginTransaction();
                    // replace takes out the screen that is currently showing; popping the
                    // "ShowRoomStoreFinder" back stack entry brings it back. The fragment receives
                    // only the product detail.
                    mFragmentTransaction.replace(R.id.container_fragment, mShowRoomFragment, FragmentsTags.STORE_FINDER);
                    mFragmentTransaction.addToBackStack("ShowRoomStoreFinder");
                    mFragmentTransaction.commitAllowingStateLoss();
                }
            });
        }
    }

    public View getShowRoomView(){
        return showRoomView;
    }
}
