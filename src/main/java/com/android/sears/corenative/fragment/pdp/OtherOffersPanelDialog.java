/*
 * Sorts a product's marketplace offers by item condition when created, lists the new-condition
 * ones, and opens a second panel for the rest. The offers, the main image URL and the selected
 * part number come from the arguments. The four lists are filled once in onCreate and later passed
 * on to ItemConditionOfferPanelDialog. A chosen offer reaches the product page through the
 * selection callback, which lives only in a field and must be set before the panel is shown.
 */
package com.android.sears.corenative.fragment.pdp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.adapters.pdp.OtherOffersAdapter;
import com.android.sears.corenative.adapters.pdp.OtherOffersAdapterNew;
import com.android.sears.corenative.customviews.builders.pdp.OtherOffersViewBuilder;
import com.android.sears.corenative.modals.pdp.otheroffers.Offer;
import com.android.sears.corenative.modals.pdp.otheroffers.OtherOffers;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Panel listing the marketplace sellers' offers for a product: the new offers in a list, and a
 * row that opens the refurbished, used and like-new offers by condition. Choosing an offer hands
 * it to the product page's callback and closes the panel.
 */
public class OtherOffersPanelDialog extends DialogFragment {

    private OtherOffers mOtherOffers;
    private String mainUrl;
    private String selectedPartNum;
    private OtherOffersViewBuilder.IOtherOffersSelectionCallback otherOffersSelectionCallback;
    /**
     * Filled only in onCreate, which runs once per instance, so offers are never added twice.
     */
    private final ArrayList<Offer> newOffers = new ArrayList<>();
    private final ArrayList<Offer> refurbOffers = new ArrayList<>();
    private final ArrayList<Offer> usedOffers = new ArrayList<>();
    private final ArrayList<Offer> likeNewOffers = new ArrayList<>();

    public void setOtherOffersSelectionCallback(OtherOffersViewBuilder.IOtherOffersSelectionCallback callback) {
        this.otherOffersSelectionCallback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.OffersTheme);
        Bundle bundle = getArguments();
        // getArguments must not be null here; selectedPartNum is the part number whose row is
        // marked as selected.
        mOtherOffers = (OtherOffers) bundle.getSerializable("allofferlist");
        mainUrl = bundle.getString("MainUrl");
        selectedPartNum = bundle.getString("selectedPartNum");
        if (mOtherOffers != null && mOtherOffers.getOffers() != null) {
            for (Offer offer : mOtherOffers.getOffers()) {
                // Matching ignores case and is tried in order, so the first test that fits wins:
                // "Refurbished - Used" goes to refurb, "Open Box/Blemished" to like-new, "Used -
                // Like New" to used, and a missing or unknown condition to new.
                String condition = offer.getItemCondition() == null ? "" : offer.getItemCondition().toLowerCase();
                if (condition.contains("refurb")) {
                    refurbOffers.add(offer);
                } else if (condition.contains("other") || condition.contains("blemish")) {
                    likeNewOffers.add(offer);
                } else if (condition.contains("used")) {
                    usedOffers.add(offer);
                } else {
                    newOffers.add(offer);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pdp_other_offer_panel, container, false);
        ((TextView) view.findViewById(R.id.tv_header)).setText(getString(R.string.pdp_other_offer_title));
        ImageView productImage = view.findViewById(R.id.iv_main_image);
        if (mainUrl != null && !mainUrl.isEmpty()) {
            Picasso.get().load(mainUrl).into(productImage);
        }
        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.rv_offers);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        ArrayList<OtherOffersAdapter.AdapterModal> rows = new ArrayList<>();
        for (Offer offer : newOffers) {
            // equalsIgnoreCase returns false for a null selectedPartNum, so with no selected part
            // no row is marked.
            rows.add(new OtherOffersAdapter.AdapterModal(offer, offer.getPartNum() != null && offer.getPartNum().equalsIgnoreCase(selectedPartNum)));
        }
        OtherOffersAdapterNew adapter = new OtherOffersAdapterNew(getActivity(), rows);
        adapter.setMyItemClickListener(new OtherOffersAdapterNew.IMyItemClickListener() {
            @Override
            public void onItemClick(Offer offer) {
                if (otherOffersSelectionCallback != null) {
                    otherOffersSelectionCallback.onMarketPlaceOfferSelection(offer);
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void OnUrlClick(Offer offer) {
                // The store link is joined to RoutingConstants.INDEX; when INDEX ends with "/" and
                // the link starts with "/", one slash is dropped, so "…/" and "/store" join as
                // "…/store". An offer without a store link does nothing. The host is cast to
                // BaseActivity without a check, so it must be one.
                String path = RoutingConstants.INDEX;
                String url = offer.getSellerStoreUrl();
                if (url == null) {
                    return;
                }
                if (url.startsWith("/") && path.endsWith("/")) {
                    path = path.substring(0, path.length() - 1);
                }
                ((BaseActivity) getActivity()).showActionBar();
                ((BaseActivity) getActivity()).loadWebView(path + url);
                dismissAllowingStateLoss();
            }
        });
        recyclerView.setAdapter(adapter);

        View moreOffersView = view.findViewById(R.id.more_offers_view);
        // Example: two refurbished and one used offer give 3, shown on the row; with 0 the row is
        // hidden and gets no click listener.
        int otherCount = refurbOffers.size() + usedOffers.size() + likeNewOffers.size();
        if (otherCount == 0) {
            moreOffersView.setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(R.id.tv_offer)).setText(getString(R.string.pdp_other_offers_count, otherCount));
            moreOffersView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showItemConditionOffers();
                }
            });
        }
        return view;
    }

    private void showItemConditionOffers() {
        ItemConditionOfferPanelDialog dialog = new ItemConditionOfferPanelDialog();
        // Copies this panel's arguments so MainUrl and selectedPartNum reach the child, then adds
        // the three condition lists and a fresh ArrayList of all offers under allofferlist.
        Bundle args = new Bundle(getArguments());
        args.putSerializable("refurbofferlist", refurbOffers);
        args.putSerializable("usedofferlist", usedOffers);
        args.putSerializable("likenewofferlist", likeNewOffers);
        // mOtherOffers and its offers are non-null here: the row that calls this is only clickable
        // after onCreate sorted at least one offer, which needs both.
        args.putSerializable("allofferlist", new ArrayList<>(mOtherOffers.getOffers()));
        dialog.setArguments(args);
        dialog.setOtherOffersSelectionCallback(otherOffersSelectionCallback);
        // Passes this panel to the child, which is shown in the same fragment manager as this
        // panel.
        dialog.setmOtherOffersPanelDialog(this);
        dialog.show(getParentFragmentManager(), ItemConditionOfferPanelDialog.class.getSimpleName());
    }
}
