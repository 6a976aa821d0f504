/*
 * Shows a marketplace seller's page. It holds the seller name, a marketplace label and logo chosen
 * from the aggregator id, an accordion about the marketplace, and links for the return policy and
 * the seller's products. onCreate reads its data from string arguments. The return-policy link
 * runs a seller search and shows the policy in a dialog. The products link opens the seller's
 * store page in the activity's web view, and the back controls pop this fragment. The activity's
 * action bar is hidden while this page shows, and the exits through the back controls or the
 * products link show it again.
 */
package com.android.sears.corenative.fragment.pdp;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.components.Dialog;
import com.android.sears.corenative.customviews.builders.pdp.MarketPlaceAccordion;
import com.android.sears.corenative.helpers.SearchHelper;
import com.android.sears.corenative.modals.pdp.FulfillmentDetails;
import com.android.sears.corenative.modals.search.SearchModel;
import com.android.sears.corenative.tasks.sal.search_refine.GetSearchResultTask;
import com.dordavia.android.R;

import java.util.HashMap;

public class SellerDetailsFragment extends Fragment implements View.OnClickListener {

    /**
     * Container that init fills with the marketplace accordion view.
     */
    LinearLayout sellerBodyLayout;
    /**
     * Root view kept so init can check that inflation has happened before it adds to
     * sellerBodyLayout.
     */
    View view;
    /**
     * Each of these fields is set only when its argument key is present; otherwise it stays null.
     */
    String sellerName;
    String sellerStoreUrl;

    public static SellerDetailsFragment newInstance(FulfillmentDetails fulfillmentDetails, String from) {
        SellerDetailsFragment sellerDetailsFragment = new SellerDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("fulfillmentDetails", fulfillmentDetails);
        args.putString("from", from);
        sellerDetailsFragment.setArguments(args);
        return sellerDetailsFragment;
    }

    String aggregatorId;
    String sellerId;

    /**
     * Stores each value under the same key that onCreate checks for, so all four seller fields are
     * filled.
     */
    public static SellerDetailsFragment newInstance(String sellerName, String sellerStoreurl, String aggregatorId, String sellerId) {
        SellerDetailsFragment sellerDetailsFragment = new SellerDetailsFragment();
        Bundle args = new Bundle();
        args.putString("sellerName", sellerName);
        args.putString("sellerStoreurl", sellerStoreurl);
        args.putString("aggregatorId", aggregatorId);
        args.putString("sellerId", sellerId);
        sellerDetailsFragment.setArguments(args);
        return sellerDetailsFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Each key is read only if it exists, so a missing argument leaves its field null instead
        // of failing.
        if (args != null && args.containsKey("sellerName")) {
            sellerName = args.getString("sellerName");
        }
        if (args != null && args.containsKey("sellerStoreurl")) {
            sellerStoreUrl = args.getString("sellerStoreurl");
        }

        if (args != null && args.containsKey("aggregatorId")) {
            aggregatorId = args.getString("aggregatorId");
        }

        if (args != null && args.containsKey("sellerId")) {
            sellerId = args.getString("sellerId");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).hideActionBar();
        view = inflater.inflate(R.layout.fragment_seller_details, container, false);
        sellerBodyLayout = view.findViewById(R.id.seller_body_container);
        TextView pdpSellerDetails = view.findViewById(R.id.seller_return_policy);
        pdpSellerDetails.setOnClickListener(this);
        pdpSellerDetails.setText(getResources().getString(R.string.seller_return_policy_full_text));
        TextView sellerNameTV = view.findViewById(R.id.seller_name);
        sellerNameTV.setText(sellerName);
        TextView sellerMarketplaceText = view.findViewById(R.id.seller_layout_header);
        ImageView ebayLogo = view.findViewById(R.id.ebay_logo);
        // Case-sensitive substring match: any id containing "ebay" gets the plain marketplace
        // label and the eBay logo; a null or empty id, or any other id, gets the Sears label with
        // the logo hidden.
        if (!TextUtils.isEmpty(aggregatorId) && aggregatorId.contains("ebay")) {
            sellerMarketplaceText.setText("Marketplace seller");
            ebayLogo.setVisibility(View.VISIBLE);
        } else {
            sellerMarketplaceText.setText("Sears Marketplace seller");
            ebayLogo.setVisibility(View.GONE);
        }
        TextView viewSellerProducts = view.findViewById(R.id.view_seller_products);
        viewSellerProducts.setOnClickListener(this);
        TextView sellerDisclaimer = view.findViewById(R.id.sears_disclaimer1);
        // Inserts the seller name into the disclaimer template.
        sellerDisclaimer.setText(String.format(getString(R.string.sears_disclaimer1), sellerName));
        TextView backbtnTextView = view.findViewById(R.id.back_btn);
        backbtnTextView.setOnClickListener(this);
        TextView backArrowTextView = view.findViewById(R.id.back_arrow);
        backArrowTextView.setOnClickListener(this);
        // Runs after view has been assigned, so init's null check passes and the accordion is
        // added on every view creation.
        init();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((BaseActivity) getActivity()).hideActionBar();
    }

    private void init() {
        String mTitle = "Sears Marketplace";
        // This title check needs the whole id to equal "ebay", ignoring case. For example, "EBAY"
        // gets the eBay title here but the Sears label in onCreateView, because that check is a
        // case-sensitive substring match.
        if (!TextUtils.isEmpty(aggregatorId) && aggregatorId.equalsIgnoreCase("ebay")) {
            mTitle = "About eBay Marketplace";
        }
        MarketPlaceAccordion marketPlaceAccordion = new MarketPlaceAccordion(getContext(), mTitle, aggregatorId);
        if (view != null) {
            sellerBodyLayout.addView(marketPlaceAccordion.getAccordionView());
        }
    }

    /**
     * Turns the stored store path into an in-app link. A leading slash is removed before the path
     * is appended to RoutingConstants.INDEX, and backFromInternalLink=true is added after "?" or
     * "&" depending on whether a query already exists. For example, "/seller/abc" becomes INDEX +
     * "seller/abc?backFromInternalLink=true", and "seller/abc?x=1" ends in
     * "?x=1&backFromInternalLink=true".
     */
    private void goToSellerPage() {
        String sellerStoreUrl = this.sellerStoreUrl;
        // Without a store URL the products link does nothing.
        if (sellerStoreUrl != null) {
            if (sellerStoreUrl.startsWith("/")) {
                sellerStoreUrl = sellerStoreUrl.substring(1);
            }
            if (sellerStoreUrl.contains("?")) {
                sellerStoreUrl += "&backFromInternalLink=true";
            } else {
                sellerStoreUrl += "?backFromInternalLink=true";
            }
            ((BaseActivity) getActivity()).showActionBar();
            ((BaseActivity) getActivity()).loadWebView(RoutingConstants.INDEX + sellerStoreUrl);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both back controls share this branch: pop this fragment and restore the action bar
            // that onCreateView and onResume hid.
            case R.id.back_btn:
            case R.id.back_arrow:
                getActivity().getSupportFragmentManager().popBackStack();
                ((BaseActivity) getActivity()).showActionBar();
                break;
            case R.id.view_seller_products:
                goToSellerPage();
                break;
            case R.id.seller_return_policy:
                getReturnPolicy();
                break;
        }
    }


    /**
     * Renders the HTML text inside a layer dialog titled with the seller name; a null text shows
     * no dialog.
     */
    public void displayOfferView(String text) {
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.pdp_sepcial_offers_dialog, null);
        if (text != null) {
            TextView contents = (TextView) layout.findViewById(R.id.contents_text_view);
            contents.setText(Html.fromHtml(text));
            Dialog detailsDialog = new Dialog();
            detailsDialog.initDialog(Dialog.DIALOG_TYPE.LAYER, layout, sellerName + " Return Policy");
            detailsDialog.show(getActivity().getFragmentManager(), "Details Dialog");
        }
    }

    private void getReturnPolicy() {
        // Searches by seller id only; the other filter arguments are null or false.
        HashMap params = SearchHelper.getSellerSearchParams(getContext(), sellerId, null, null, null, false);
        new GetSearchResultTask(getActivity(), 5, 1, 3, params) {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                //show spinner
                ((BaseActivity) getActivity()).showNonCancelableBaseProgressDialog();
            }

            @Override
            protected void onPostExecute(SALResponseModel responseModel) {
                super.onPostExecute(responseModel);
                //hide spinner
                ((BaseActivity) getActivity()).dismissBaseProgressDialog();
                //process the json
                if (responseModel != null && responseModel.getResponseCode() == 200) {
                    SearchModel searchModel = (SearchModel) responseModel;
                    if (searchModel.getSellerDetails() != null && !TextUtils.isEmpty(searchModel.getSellerDetails().getReturnpolicy())) {
                        displayOfferView(searchModel.getSellerDetails().getReturnpolicy());
                    }
                }

            }
        }.execute();
    }
}
