/*
 * Builds and fills the single home-screen row that shows the shopper's selected store inside an
 * expandable accordion. createViewHolder builds the whole view in code and keeps the container,
 * the accordion and the inflated options layout in fields, so bindViewHolder fills the most
 * recently created view. On a successful response, bindView sets the title-cased store name as the
 * header and getDropDownView fills the hours line, the store-info link and the options list. Taps
 * on the "see details" link or on a list row go to the OnStoreOptionClickListener as an integer
 * option code.
 */
package com.android.sears.home.dataproviders;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AlignmentSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.SearsApp;
import com.android.sears.activity.BaseActivity;
import com.android.sears.adapter.StoreBannerAdapter;
import com.android.sears.adapter.StoreBannerList;
import com.android.sears.beacons.Utils;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.components.Accordion;
import com.android.sears.corenative.customviews.ExpandableListView;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.modals.StoreInfoModal;
import com.android.sears.services.ResponseStatus;
import com.android.sears.services.Status;
import com.dordavia.android.R;

import java.util.ArrayList;

public class HomeInstoreProvider extends RowDataProvider<HomeInstoreProvider.ViewHolder,
        ResponseStatus<StoreInfoModal>> {

    /**
     * Created in createView and used again by bindView; each createView call replaces it along
     * with instoreModeViewAcc and instoreModeView.
     */
    private StoreModeAccordion accordionView;
    LinearLayout instoreModeViewAcc;
    View instoreModeView;
    /**
     * Backs the StoreBannerAdapter built in getDropDownView, which receives this same list
     * instance.
     */
    public  ArrayList<StoreBannerList> ItemSplash = new ArrayList<StoreBannerList>();
    /**
     * May be null; both click paths check it before calling.
     */
    private final OnStoreOptionClickListener onStoreOptionClickedListener;
    public ExpandableListView store_options;

    public interface OnStoreOptionClickListener {
        // 0 - in store mode, 1 - in-vehicle pickup, 2 - savings, 3 - scan a product,
        // 4 - free shipping / store details
        void onStoreOptionClickedListener(int optionClicked);
    }

    public HomeInstoreProvider(ResponseStatus<StoreInfoModal> dataSet,
        OnStoreOptionClickListener onStoreOptionClickedListener) {
        super(dataSet);
        this.onStoreOptionClickedListener = onStoreOptionClickedListener;
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        // The row's view is built in code by createView rather than inflated from getLayout.
        View viewRow = createView(parent);
        return new ViewHolder(viewRow);
    }
   /**
    * Accordion that acts as its own listener: opening shows the close text as the subtitle,
    * closing shows "store details", and accordionOpened records which of the two happened last.
    */
   public class StoreModeAccordion extends Accordion implements   Accordion.IAccordionListener {

        final Context context;
        Boolean accordionOpened = false;

        public StoreModeAccordion(Context context, SpannableString headerText) {
            super(context, headerText, ACCORDION_TYPE.EXPAND);
            this.context = context;
        }

        @Override
        public boolean onAccordionFirstOpen(LinearLayout dropDownLayout) {
            // A first open is handled the same way as any later open.
            this.onAccordionOpen(dropDownLayout);
            return true;
        }

        @Override
        public void onAccordionOpen(LinearLayout dropDownLayout) {
            accordionOpened = true;
            this.setAccSubTitle(context.getString(R.string.accordion_close));

        }

        @Override
        public void onAccordionClose(LinearLayout dropDownLayout) {
            accordionOpened = false;
            this.setAccSubTitle("store details");

        }

        /*setting the close button on the header to visible */
        public void showClosePanel() {

            View accToggle = this.getAccordionView().findViewById(R.id.accToggle);
            this.setAccSubTitle(context.getString(R.string.accordion_close));
            accToggle.setVisibility(View.VISIBLE);

        }
    }
    /**
     * creating the in store mode view
     */
    private View createView(ViewGroup parent) {

        this.instoreModeViewAcc = new LinearLayout(parent.getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        this.instoreModeViewAcc.setLayoutParams(layoutParams);
        this.instoreModeViewAcc.setOrientation(LinearLayout.VERTICAL);

        // The empty header is replaced with the store name in bindView.
        this.accordionView = new StoreModeAccordion(parent.getContext(), new SpannableString(""));
        // The listener is set before the click below so that any open or close callback the click
        // triggers reaches the accordion itself.
        this.accordionView.setAccordianListener(this.accordionView);
        View accHeader = this.accordionView.getAccordionView().findViewById(R.id.accToggle);
        // Simulates a tap on the header toggle while the row is being built; showClosePanel then
        // forces the close subtitle and a visible toggle.
        accHeader.performClick();
        this.accordionView.showClosePanel();
        this.accordionView.getAccordionView().findViewById(R.id.accDivider).setVisibility(View.GONE);

        LayoutInflater layoutInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; insertView makes it the accordion's drop-down content, and
        // getDropDownView later looks up its child views.
        instoreModeView = layoutInflater.inflate(R.layout.store_mode_options, null);
        accordionView.insertView(instoreModeView);
        instoreModeViewAcc.addView(accordionView.getAccordionView());

        return instoreModeViewAcc;
    }
    @Override
    public void bindViewHolder(final ViewHolder holder, int position) {

        // Non-success responses bind nothing, and getItemCount reports zero rows for them.
        if (mDataSet.status == Status.SUCCESS) {
            ResponseStatus<StoreInfoModal> responseStatus = mDataSet;
            StoreInfoModal storeInfo = responseStatus.data;
            bindView(holder.itemView.getContext(), storeInfo);
        }
    }

    /**
     * @param context
     * @param storeInfo
     * binding the storeinfo to the view
     */
    private void bindView(Context context, StoreInfoModal storeInfo) {
        if (storeInfo != null) {
            if (accordionView.getAccordionView().getParent() == null) {
                instoreModeViewAcc.addView(accordionView.getAccordionView());
            }
            // Example: "SEARS HOMETOWN" becomes "Sears Hometown".
            String storeName = toDisplayCase(storeInfo.storeName);
            accordionView.setHeaderTitle(getSpannableOfferText(storeName));
            getDropDownView(storeInfo, context);
        } else {
            // This clears the container, including the accordion. A later non-null bind on the
            // same row adds the accordion back.
            instoreModeViewAcc.removeAllViews();
        }
    }


    /**
     * Lowercases each character except the first and any that directly follows a space,
     * apostrophe, hyphen or slash, which are uppercased; null gives an empty string. Example:
     * "o'NEIL-west" gives "O'Neil-West": 'o' is first, "'" raises 'N', and "-" raises 'w'.
     */
    public static String toDisplayCase(String storeName ){
         String s = storeName;
        if(s == null)
            s = "";
        final String ACTIONABLE_DELIMITERS = " '-/"; // these cause the character following to be capitalized
        StringBuilder sb = new StringBuilder();
        boolean capNext = true;

        for (char c : s.toCharArray()) {
            c = (capNext)
                    ? Character.toUpperCase(c)
                    : Character.toLowerCase(c);
            sb.append(c);
            // Set from the character just appended, so a delimiter affects only the next
            // character.
            capNext = (ACTIONABLE_DELIMITERS.indexOf(c) >= 0);
        }
        return sb.toString();
    }
    private SpannableString getSpannableOfferText(String storeName) {
        SpannableString spanString = new SpannableString(storeName);
        // The span text is storeName itself, so indexOf always returns 0 and both spans cover the
        // whole name, enlarging it 1.5 times and centring it.
        spanString.setSpan(new RelativeSizeSpan(1.5f),
                spanString.toString().indexOf(storeName),
                storeName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanString.setSpan(new AlignmentSpan.Standard(
                        Layout.Alignment.ALIGN_CENTER),
                spanString.toString().indexOf(storeName),
                storeName.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanString;
    }

    private View getDropDownView(final StoreInfoModal storeInfoModal, final Context context) {
        final TextViewOpenSansRegular store_open = (TextViewOpenSansRegular)instoreModeView.findViewById(R.id.store_open);
        final TextViewOpenSansRegular store_info = (TextViewOpenSansRegular) instoreModeView.findViewById(R.id.store_info);



        // Clickable trailing text; tapping it sends option code 4 to the listener.
        SpannableString showMore = new SpannableString("see details");

        showMore.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View textView) {
                if (onStoreOptionClickedListener != null) {
                    onStoreOptionClickedListener.onStoreOptionClickedListener(4);
                }


            }
        }, 0, showMore.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        showMore.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(R.color.welcome_message_blue_color)), 0, showMore.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Example: a closing time of "9 PM" shows "Open Hours: 9 PM | see details", with only "see
        // details" blue and clickable.
        store_open.setText(TextUtils.concat("Open Hours: "+storeInfoModal.storeClosingTime+" | ", showMore));
        // LinkMovementMethod is what lets the ClickableSpan receive taps inside the TextView.
        store_open.setMovementMethod(LinkMovementMethod.getInstance());
        store_info.setText("store info" );
        store_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String storeNumber = storeInfoModal.storeNumber;
                // Example: state "IL", city "Chicago" and number "1234" give
                // "il/chicago/1234.html", which is formatted into STORE_DETAIL_URL and appended to
                // API_INDEX. The cast needs the context to be a BaseActivity.
                String path = storeInfoModal.state.toLowerCase()+"/"+storeInfoModal.city.toLowerCase()+"/"+storeNumber+".html";
                ((BaseActivity) context).loadWebView(RoutingConstants.API_INDEX
                        + String.format(context.getResources().getString(R.string.STORE_DETAIL_URL), path));
            }
        });
        store_options = (ExpandableListView) instoreModeView.findViewById(R.id.instore_options);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(SearsApp.getContext());
        // The value saved under "store_name" is what isBeaconStore checks; the empty default
        // applies when nothing is saved.
        String storeNumberSelected = pref.getString("store_name", "");
        boolean isBeaconSupportedStore = Utils.isBeaconStore(storeNumberSelected);

        // Cleared first so that binding again does not stack duplicate rows.
        ItemSplash.clear();

        // For beacon stores exactly one in-store-mode row comes first, chosen by opt-in, Bluetooth
        // state and the in-store message flag.
        if (isBeaconSupportedStore) {
            if (Utils.isMemberOptIn(SearsApp.getContext())
                    && Utils.isBluetoothOn(SearsApp.getContext())
                    && Utils.getInstoreMessageFlag(SearsApp.getContext())) {
                ItemSplash.add(new StoreBannerList(context.getString(R.string.instore_mode),
                        context.getString(R.string.instore_mode_on),0));
            } else if (Utils.isMemberOptIn(SearsApp.getContext())
                    && !Utils.isBluetoothOn(SearsApp.getContext())
                    && Utils.getInstoreMessageFlag(SearsApp.getContext())) {
                ItemSplash.add(new StoreBannerList(context.getString(R.string.instore_mode),
                        "Turn Bluetooth on to get deals and points while you shop.",0));

            } else if (Utils.isMemberOptIn(SearsApp.getContext())) {
                // Reached when the member is opted in and the flag is off. It shows the
                // description and sets the flag, so the next bind shows either the on message or
                // the Bluetooth prompt, depending on Bluetooth.
                ItemSplash.add(new StoreBannerList(context.getString(R.string.instore_mode),
                        context.getString(R.string.instore_mode_description),0));
                Utils.setInstoreMessageFlag(true, SearsApp.getContext());
            } else {
                // Members who are not opted in see the off message.
                ItemSplash.add(new StoreBannerList(context.getString(R.string.instore_mode),
                        context.getString(R.string.instore_mode_off),0));

            }
        }

        // In-vehicle pickup appears only when the "ivpu_enabled" preference is true.
        if (pref.getBoolean("ivpu_enabled", false)) {
            ItemSplash.add(new StoreBannerList(context.getString(R.string.invehicle_pickup),
            context.getString(R.string.invehicle_pickup_description),1));
        }

        // The savings, scan and free shipping rows are added on every bind. Each row's last
        // argument matches an option code listed on OnStoreOptionClickListener.
        ItemSplash.add(new StoreBannerList(context.getString(R.string.menu_savings),
                context.getString(R.string.savings_description),2));
        ItemSplash.add(new StoreBannerList(context.getString(R.string.scan_a_product),
                context.getString(R.string.scan_product_description),3));
        ItemSplash.add(new StoreBannerList(context.getString(R.string.instore_free_shipping_title),
                context.getString(R.string.instore_free_shipping_offer),4));
        StoreBannerAdapter storeBannerAdapter  = new StoreBannerAdapter(context, ItemSplash);
        store_options.setAdapter(storeBannerAdapter);
        store_options.setExpanded(true);
        // Attached again on each bind, replacing the previous item listener on the same list view.
        setListViewClick();
        return instoreModeView;

    }

    private void setListViewClick() {
        store_options.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View viewClicked, int position, long id) {
                if (onStoreOptionClickedListener != null) {
                    // Forwards the adapter's row id, not the position, as the option code.
                    onStoreOptionClickedListener.onStoreOptionClickedListener((int) id);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // At most one row, shown only for a successful response.
        return (mDataSet.status == Status.SUCCESS) ? 1 : 0;
    }

    /**
     * @return the layout id
     */
    @Override
    public int getLayout() {
        // No layout resource; createViewHolder builds the view in code.
        return -1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View v) {
            super(v);
        }
    }
}
