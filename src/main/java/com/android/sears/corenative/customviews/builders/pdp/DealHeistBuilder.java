/*
 * Shows a deal-of-the-day badge on a product page: callers get a parentless stub, which is
 * replaced by the inflated badge only for eligible products, and the badge icon opens the deals
 * page in a web view.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.view.View;
import android.view.ViewStub;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.dordavia.android.R;

public class DealHeistBuilder {

    private View dealHeistView;
    private final ViewStub dealHeistViewStub;
    private BaseActivity context;

    public DealHeistBuilder(BaseActivity activity) {
        context = activity;
        dealHeistViewStub = new ViewStub(context, R.layout.pdp_deal_heist);
    }

    private void inflateDealHeistView(){
        // The null check limits inflation to one call, since a stub inflates only once and must
        // already sit in a parent.
        if(dealHeistView == null){
            dealHeistView = dealHeistViewStub.inflate();
            init();
        }
    }

    private void init() {
        dealHeistView.findViewById(R.id.deal_heist_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               context.loadWebView(RoutingConstants.API_INDEX + "promos/deals-of-the-day");
            }
        });
    }

    public void setDealHeist(SofthardProductdetail productDetails) {
        if(productDetails.isDodEligibleInd()) {
            inflateDealHeistView();
        }
    }

    public View getDealHeistView() {
        return dealHeistViewStub;
    }
}
