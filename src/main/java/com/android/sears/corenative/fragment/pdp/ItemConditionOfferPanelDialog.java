/*
 * Full-screen panel that lists marketplace offers for a product, grouped by condition: like new,
 * refurbished and used. onCreate reads the offer lists and the selected part number from the
 * arguments, finds the selected offer in the full list, picks the cheapest offer of each condition
 * and counts the condition offers. onCreateView shows the product image, a summary with that count
 * and the lowest price, and the grouped list. Tapping an offer reports it through the optional
 * callback, pops the linked other-offers panel's back stack when one is set, and closes the
 * dialog. Tapping a link opens it in the activity's web view.
 */
package com.android.sears.corenative.fragment.pdp;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.adapters.pdp.OtherOffersAdapter;
import com.android.sears.corenative.customviews.builders.pdp.OtherOffersViewBuilder;
import com.android.sears.corenative.modals.pdp.otheroffers.Offer;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ItemConditionOfferPanelDialog extends DialogFragment {

    private OtherOffersViewBuilder.IOtherOffersSelectionCallback otherOffersSelectionCallback;
    /**
     * The strings are copied from the arguments in onCreate, and mainUrl is then rewritten to
     * request a 100 by 100 image.
     */
    private String mainUrl, uid, sellerId, mSelectedPartNum, mMapSetting;
    private ArrayList<Offer> mAllOfferList;
    /**
     * Holds at most one cheapest offer per condition, in refurbished, used and like-new order.
     */
    private ArrayList<Offer> mMinPriceOfferList;
    private ArrayList<Offer> mRefurbOfferList;
    private ArrayList<Offer> mUsedOfferList;
    private ArrayList<Offer> mLikeNewOfferList;
    /**
     * The first offer in the full list whose part number matches mSelectedPartNum, ignoring case,
     * or null if none matches.
     */
    private Offer mSelectedOffer;
    private RecyclerView recyclerView;
    private boolean isDefaultSellerSears;
    /**
     * Set by the caller; when an offer is chosen, its fragment manager's back stack is popped.
     */
    private OtherOffersPanelDialog mOtherOffersPanelDialog;

    public void setmOtherOffersPanelDialog(OtherOffersPanelDialog mOtherOffersPanelDialog) {
        this.mOtherOffersPanelDialog = mOtherOffersPanelDialog;
    }

    /**
     * Sum of the three condition list sizes, with a missing list counted as zero; for example, 2
     * refurbished, no used list and 3 like new give 5.
     */
    private int fbmMerchantCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.OffersTheme);

        // The arguments must exist, and "allofferlist" must be non-null because getSelectedOffer
        // iterates over it.
        final Bundle bundle = getArguments();

        mainUrl = bundle.getString("MainUrl");
        uid = bundle.getString("Uid");
        sellerId = bundle.getString("SellerId");
        mSelectedPartNum = bundle.getString("selectedPartNum");
        mMapSetting = bundle.getString("mapSetting");
        mRefurbOfferList = (ArrayList<Offer>) bundle.getSerializable("refurbofferlist");
        mUsedOfferList = (ArrayList<Offer>) bundle.getSerializable("usedofferlist");
        mLikeNewOfferList = (ArrayList<Offer>) bundle.getSerializable("likenewofferlist");
        mAllOfferList = (ArrayList<Offer>) bundle.getSerializable("allofferlist");
        // The selected offer must be found before the minimums are computed, because
        // getMinimumPriceOffer skips it.
        mSelectedOffer = getSelectedOffer(mAllOfferList);
        createMinimumPriceArray();

        mainUrl = Util.appendWidthHeightToImageUrl(mainUrl, 100, 100);

        fbmMerchantCount = 0;
        if (mRefurbOfferList != null) {
            fbmMerchantCount += mRefurbOfferList.size();
        }
        if (mUsedOfferList != null) {
            fbmMerchantCount += mUsedOfferList.size();
        }
        if (mLikeNewOfferList != null) {
            fbmMerchantCount += mLikeNewOfferList.size();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.pdp_other_offer_panel, null);
        final LinearLayout mainLinearLayout = view.findViewById(R.id.main_linear_layout);
        mainLinearLayout.setFocusableInTouchMode(true);
        if(AndroidConstants.STORE_NAME.equalsIgnoreCase("KMART")){
            view.findViewById(R.id.top_bar).setBackgroundColor(getResources().getColor(R.color.red_kmart));
        }else {
            view.findViewById(R.id.top_bar).setBackgroundColor(getResources().getColor(R.color.dark_blue_sears));
        }
        moreOfferView = view.findViewById(R.id.more_offers_view);
        TextView titleText = view.findViewById(R.id.tv_header);
        titleText.setText(getString(R.string.pdp_other_offer_title));

        itemConditionTitleText = view.findViewById(R.id.itemcondition_title_text);
        startingPriceText = view.findViewById(R.id.startingPriceText);

        recyclerView = view.findViewById(R.id.rv_offers);

        ImageView productImage = view.findViewById(R.id.iv_main_image);
        // Picasso fetches the image asynchronously and fills the ImageView when it arrives.
        Picasso.get().load(mainUrl)
                .into(productImage);

        TextView seeMoreText = view.findViewById(R.id.tv_offer);

        // This takes the minimum over the per-condition minimums, giving the overall cheapest
        // non-selected offer; for example, minimums of 40.00, 25.50 and 60 yield the 25.50 offer.
        // Its raw price string is shown, or an empty string when there is none.
        Offer session = getMinimumPriceOffer(mMinPriceOfferList);
        seeMoreText.setText(getString(R.string.pdp_other_offers_count,fbmMerchantCount,session != null ? session.getPrice() : ""));

        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        // addViews needs recyclerView, so it must run after the lookup above.
        addViews();
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    public void setOtherOffersSelectionCallback(OtherOffersViewBuilder.IOtherOffersSelectionCallback otherOffersSelectionCallback) {
        this.otherOffersSelectionCallback = otherOffersSelectionCallback;
    }

    private void addViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setFocusable(false);
        recyclerView.requestFocus();


        OtherOffersAdapter otherOffersAdapter = new OtherOffersAdapter(getActivity(), getAdapterData());
        otherOffersAdapter.setMyItemClickListener(new OtherOffersAdapter.IMyItemClickListener() {
            @Override
            public void onItemClick(Offer offer) {
                // The selection is reported first, then the other-offers panel's back stack is
                // popped, and only then does this dialog close.
                if (otherOffersSelectionCallback != null) {
                    otherOffersSelectionCallback.onMarketPlaceOfferSelection(offer);
                }
                if (mOtherOffersPanelDialog != null) {
                    mOtherOffersPanelDialog.getFragmentManager().popBackStack();
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void OnUrlClick(String url) {
                // Joins INDEX and url without a doubled slash; for example, "base/" plus "/item"
                // gives "base/item". When neither side has a slash, none is added.
                String path = RoutingConstants.INDEX;
                if (url.startsWith("/") && path.endsWith("/")) {
                    path = path.substring(0, path.length() - 1);
                }
                ((BaseActivity) getActivity()).showActionBar();

                ((BaseActivity) getActivity()).loadWebView(path + url);
                dismissAllowingStateLoss();
            }
        });

        recyclerView.setAdapter(otherOffersAdapter);
    }

    /**
     * Builds flat rows: a header and then the offers for each non-empty group, in like-new,
     * refurbished, used order. The selected offer is added as a highlighted row (flag true)
     * directly after the header of any group whose condition text it contains, checked
     * case-insensitively. A group with an empty list never shows it.
     */
    private ArrayList<OtherOffersAdapter.AdapterModal> getAdapterData() {
        ArrayList<OtherOffersAdapter.AdapterModal> adapterModals = new ArrayList<>();

        if (mLikeNewOfferList != null && mLikeNewOfferList.size() > 0) {
            adapterModals.add(new OtherOffersAdapter.AdapterModal(getActivity().getString(R.string.like_new_offers)));
            if (mSelectedOffer != null && (mSelectedOffer.getItemCondition().toLowerCase().contains("other") || mSelectedOffer.getItemCondition().toLowerCase().contains("blemish"))) {
                adapterModals.add(new OtherOffersAdapter.AdapterModal(mSelectedOffer, true));
            }
            for (final Offer offer : mLikeNewOfferList) {
                // Null entries are skipped, as are offers with the selected part number, so the
                // selected offer is never listed twice.
                if (offer != null && (mSelectedOffer == null || !mSelectedOffer.getPartNum().equalsIgnoreCase(offer.getPartNum()))) {
                    adapterModals.add(new OtherOffersAdapter.AdapterModal(offer, false));
                }
            }
        }

        if (mRefurbOfferList != null && mRefurbOfferList.size() > 0) {
            adapterModals.add(new OtherOffersAdapter.AdapterModal(getActivity().getString(R.string.refurb_offers)));
            if (mSelectedOffer != null && mSelectedOffer.getItemCondition().toLowerCase().contains("refurb")) {
                adapterModals.add(new OtherOffersAdapter.AdapterModal(mSelectedOffer, true));
            }

            for (final Offer offer : mRefurbOfferList) {
                if (offer != null && (mSelectedOffer == null || !mSelectedOffer.getPartNum().equalsIgnoreCase(offer.getPartNum()))) {
                    adapterModals.add(new OtherOffersAdapter.AdapterModal(offer, false));
                }
            }
        }


        if (mUsedOfferList != null && mUsedOfferList.size() > 0) {
            adapterModals.add(new OtherOffersAdapter.AdapterModal(getActivity().getString(R.string.used_offers)));
            if (mSelectedOffer != null && mSelectedOffer.getItemCondition().toLowerCase().contains("used")) {
                adapterModals.add(new OtherOffersAdapter.AdapterModal(mSelectedOffer, true));
            }
            for (final Offer offer : mUsedOfferList) {
                if (offer != null && (mSelectedOffer == null || !mSelectedOffer.getPartNum().equalsIgnoreCase(offer.getPartNum()))) {
                    adapterModals.add(new OtherOffersAdapter.AdapterModal(offer, false));
                }
            }
        }



        return adapterModals;
    }

    /**
     * equalsIgnoreCase returns false for null, so a missing selected part number matches nothing
     * and the method returns null.
     */
    private Offer getSelectedOffer(final ArrayList<Offer> offerArrayList) {

        for (final Offer offer : offerArrayList) {
            if (offer.getPartNum().equalsIgnoreCase(mSelectedPartNum)) {
                return offer;
            }
        }

        return null;
    }

    /**
     * Each condition adds its cheapest offer only when one exists; an absent or empty list, or one
     * with no parseable price, adds nothing.
     */
    private void createMinimumPriceArray() {
        mMinPriceOfferList = new ArrayList<>();
        Offer refurbOffer = getMinimumPriceOffer(mRefurbOfferList);
        if (refurbOffer != null) {
            mMinPriceOfferList.add(refurbOffer);
        }
        Offer usedOffer = getMinimumPriceOffer(mUsedOfferList);
        if (usedOffer != null) {
            mMinPriceOfferList.add(usedOffer);
        }
        Offer likeNewOffer = getMinimumPriceOffer(mLikeNewOfferList);
        if (likeNewOffer != null) {
            mMinPriceOfferList.add(likeNewOffer);
        }
    }

    /**
     * Returns null for a null or empty list, or when every entry is null, selected or unpriceable.
     */
    private Offer getMinimumPriceOffer(final List<Offer> offerList) {
        Offer session = null;
        if (offerList == null || offerList.size() == 0) {
            return session;
        }
        // -1 marks that no price has been taken yet; offers with unparseable prices are skipped
        double smallest = -1;
        for (final Offer offer : offerList) {
            if(offer != null && (mSelectedOffer == null || !mSelectedOffer.getPartNum().equalsIgnoreCase(offer.getPartNum()))) {
                double current;
                try {
                    current = Double.parseDouble(offer.getPrice());
                } catch (NumberFormatException ignore) {
                    continue;
                }
                // The first parseable price seeds the minimum, and afterwards only a strictly
                // lower price replaces it, so ties keep the earlier offer; for example, prices
                // "30", "abc", "20", "20" skip "abc" and return the first "20".
                if (smallest == -1) {
                    smallest = current;
                    session = offer;
                } else if (current < smallest) {
                    smallest = current;
                    session = offer;
                }
            }
        }
        return session;
    }

    /**
     * These fields are filled in onCreateView by view lookups.
     */
    private TextView itemConditionTitleText, startingPriceText;
    private LinearLayout moreOfferView;
}
