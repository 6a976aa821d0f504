/*
 * Builds the collapsible in-store mode panel for the home screen: a vertical container holding an
 * expand-type accordion whose header is the store name and whose body lists the store's hours, a
 * store-info link and a list of option rows. The rows are gathered in ItemSplash, each tagged with
 * an id from 0 to 4, and the item-click listener switches on that id to open the Bluetooth prompt
 * or beacon screens, in-vehicle pickup, savings, the barcode scanner or the free-shipping dialog.
 * The constructor must run before getStoreModeView, because init creates the container that
 * getStoreModeView fills. The context is cast to BaseActivity, MenuDrawerActivity and Activity, so
 * it must be an activity of those types.
 */
package com.android.sears.corenative.customviews.builders;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.android.sears.SearsApp;
import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.SplashPendingNotify;
import com.android.sears.adapter.StoreBannerAdapter;
import com.android.sears.adapter.StoreBannerList;
import com.android.sears.beacons.TurnOffActivity;
import com.android.sears.beacons.Utils;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.components.Accordion;
import com.android.sears.corenative.customviews.ExpandableListView;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.fragment.HomeFragment;
import com.android.sears.corenative.fragment.InstoreFreeShippingDetailsDialog;
import com.android.sears.corenative.modals.StoreInfoModal;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.scanmodule.BarcodeScanActivity;
import com.android.sears.security.Permissions;
import com.android.sears.utility.LocationServiceAvailibility;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;

import java.util.ArrayList;

public class InstoreModeViewBuilder {

    private Context context;
    private String storeName, storeClosingTime, storeUrl;
    private LinearLayout instoreModeViewAcc;
    private StoreModeAccordion accordionView;
    private View instoreModeView;
    /**
     * Option rows for the adapter; the third constructor argument of each row is the id that the
     * click switch in setListViewClick keys on.
     */
    public ArrayList<StoreBannerList> ItemSplash = new ArrayList<StoreBannerList>();
    public ExpandableListView store_options;
    private View storeDetailsAccView;
    /**
     * Used only for its hosting activity, which owns the Bluetooth dialog and is recreated after
     * Bluetooth is enabled.
     */
    final HomeFragment fragment;
    /**
     * Supplies the opening and closing hours shown in the panel, and the store number, state and
     * city used to build the store-info URL.
     */
    StoreInfoModal storeInfoModal;


    public InstoreModeViewBuilder(Context context, HomeFragment fragment, String storeName, StoreInfoModal storeInfoModal) {
        this.context = context;
        this.fragment = fragment;
        this.storeName = storeName;
        this.storeInfoModal = storeInfoModal;
        init();
    }

    /**
     * Creates only the empty full-width, wrap-height vertical container; getStoreModeView adds the
     * accordion to it later.
     */
    public void init() {

        instoreModeViewAcc = new LinearLayout(context);
        instoreModeViewAcc.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        instoreModeViewAcc.setOrientation(LinearLayout.VERTICAL);

    }

    /**
     * Builds the accordion, registers it as its own listener, opens it and fills its body with the
     * options view, then returns the shared container. Each call appends another accordion to the
     * same container and more rows to ItemSplash.
     */
    public View getStoreModeView() {

        accordionView = new StoreModeAccordion(context, getSpannableOfferText(storeName));
        accordionView.setAccordianListener(accordionView);

        // Programmatically clicks the header toggle so the accordion's own click handling runs at
        // build time; showClosePanel then sets the subtitle to the close text to match.
        accordionView.getAccordionView().findViewById(R.id.accToggle).performClick();
        accordionView.showClosePanel();
        accordionView.getAccordionView().findViewById(R.id.accDivider).setVisibility(View.GONE);
        accordionView.insertView(getDropDownView());
        instoreModeViewAcc.addView(accordionView.getAccordionView());
        return instoreModeViewAcc;
    }

    /**
     * Both spans run from indexOf(offerText) to offerText.length(), and the text searched is
     * offerText itself, so they always cover the whole string; for a 9-character name the range is
     * 0 to 9, drawn 1.5 times larger and centered.
     */
    private SpannableString getSpannableOfferText(String offerText) {

        SpannableString spannable = new SpannableString(offerText);
        spannable.setSpan(new RelativeSizeSpan(1.5f), spannable.toString().indexOf(offerText), offerText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(
                new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                spannable.toString().indexOf(offerText),
                offerText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private View getDropDownView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's layout parameters from the XML are not
        // applied here; the accordion's insertView places it.
        instoreModeView = inflater.inflate(R.layout.store_mode_options, null);

        TextViewOpenSansRegular storeOpenDetails = (TextViewOpenSansRegular) instoreModeView.findViewById(R.id.store_open);
        TextViewOpenSansRegular storeInfo = (TextViewOpenSansRegular) instoreModeView.findViewById(R.id.store_info);

        SpannableString ss = new SpannableString("see details");

        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View textView) {
                goToSeeDetails();

            }
        };
        ss.setSpan(clickableSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.welcome_message_blue_color)), 0,
                ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Appends fixed suffixes to the stored values, so an opening time of "10" and a closing
        // time of "9" display as "Open Hours: 10am - 9pm | ".
        storeOpenDetails.setText("Open Hours: " + storeInfoModal.storeOpeningTime + "am - " + storeInfoModal.storeClosingTime + "pm | ");
        storeInfo.setText("store info");
        storeInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a lower-cased path from state, city and store number, so state "IL", city
                // "Chicago" and store "1234" give "il/chicago/1234.html". That path fills the
                // format placeholder of STORE_DETAIL_URL and is prefixed with
                // RoutingConstants.API_INDEX. A null state or city throws when lowercased.
                String url = context.getResources().getString(R.string.STORE_DETAIL_URL);
                String store_id = storeInfoModal.storeNumber;
                String name = storeInfoModal.state.toLowerCase() + "/" + storeInfoModal.city.toLowerCase() + "/" + store_id + ".html";
                String fullUrl = String.format(url, name);
                ((BaseActivity) context).loadWebView(RoutingConstants.API_INDEX + fullUrl);

            }
        });

        store_options = (ExpandableListView) instoreModeView.findViewById(R.id.instore_options);

        // The beacon row (id 0) is added only when the store name saved in default preferences is
        // a beacon store. This store name is read from preferences and is separate from the
        // storeName field shown in the header.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(SearsApp.getContext());
        String storeName = preferences.getString("store_name", "");
        if (Utils.isBeaconStore(storeName)) {
            boolean memberOptIn = Utils.isMemberOptIn(SearsApp.getContext());
            boolean bluetoothIsOn = Utils.isBluetoothOn(SearsApp.getContext());
            // The first two branches need the in-store message flag; an opted-in member without it
            // gets the description text, and the flag is set so later builds show the on or
            // Bluetooth-off text instead. Non-members always get the off text.
            if (memberOptIn && bluetoothIsOn && Utils.getInstoreMessageFlag(SearsApp.getContext())) {
                ItemSplash.add(new StoreBannerList(context.getString(R.string.instore_mode), context.getString(R.string.instore_mode_on), 0));
            } else if (memberOptIn && !bluetoothIsOn && Utils.getInstoreMessageFlag(SearsApp.getContext())) {
                ItemSplash.add(new StoreBannerList(context.getString(R.string.instore_mode), "Turn Bluetooth on to get deals and points while you shop.", 0));
            } else if (memberOptIn) {
                ItemSplash.add(new StoreBannerList(context.getString(R.string.instore_mode), context.getString(R.string.instore_mode_description), 0));
                Utils.setInstoreMessageFlag(true,SearsApp.getContext());
            } else {
                ItemSplash.add(new StoreBannerList(context.getString(R.string.instore_mode), context.getString(R.string.instore_mode_off), 0));
            }
        }
        // The in-vehicle pickup row (id 1) needs both the ivpu_enabled preference and a STORE_NAME
        // of "Sears" in any letter case.
        boolean isInVehicleEnabled = preferences.getBoolean("ivpu_enabled", false);
        if (isInVehicleEnabled && AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears"))
            ItemSplash.add(new StoreBannerList(context.getString(R.string.invehicle_pickup), context.getString(R.string.invehicle_pickup_description), 1));
        // Rows 2 to 4 are always added, so a single build yields between three and five rows.
        ItemSplash.add(new StoreBannerList(context.getString(R.string.menu_savings), context.getString(R.string.savings_description), 2));
        ItemSplash.add(new StoreBannerList(context.getString(R.string.scan_a_product), context.getString(R.string.scan_product_description), 3));
        ItemSplash.add(new StoreBannerList(context.getString(R.string.instore_free_shipping_title), context.getString(R.string.instore_free_shipping_offer), 4));
        StoreBannerAdapter adapter = new StoreBannerAdapter(context, ItemSplash);
        store_options.setAdapter(adapter);
        store_options.setExpanded(true);
        setListViewClick();

        return instoreModeView;
    }

    private void setListViewClick() {
        store_options.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View viewClicked, final int position, final long id) {

                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(SearsApp.getContext());
                String storeName = preferences.getString("store_name", "");
                // The result does not gate any of the options below
                Utils.isBeaconStore(storeName);
                // Switches on the item id rather than the position because rows 0 and 1 may be
                // missing, which shifts positions. The right branch therefore runs only if the
                // adapter reports each row's id value.
                int itemId = (int) id;

                switch (itemId) {
                    case 0:
                        // With Bluetooth off, shows a dialog that can only be left through its
                        // buttons. Enable turns Bluetooth on and recreates the activity so the
                        // panel is rebuilt with the new state; Cancel only dismisses it.
                        if (!Utils.isBluetoothOn(SearsApp.getContext())) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                            builder.setTitle("Turn Bluetooth ON");
                            builder.setMessage("Get the deals and points while you shop in-store.");
                            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialogInterface, final int which) {
                                    dialogInterface.dismiss();
                                }
                            });
                            builder.setPositiveButton("Enable", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialogInterface, final int which) {
                                    Utils.setBluetooth(true);
                                    fragment.getActivity().recreate();
                                }
                            });
                            builder.setCancelable(false);
                            builder.create();
                            builder.show();
                        } else {
                            // Does nothing unless a non-empty store id is stored. Opted-in members
                            // go to TurnOffActivity and others to SplashPendingNotify; both get
                            // the store name and closing time and start with request code 8 on the
                            // MenuDrawerActivity.
                            if (Utils.getStoreId(SearsApp.getContext()) != null && Utils.getStoreId(SearsApp.getContext()).length() > 0) {

                                OmnitureUtils.trackBasicClick(Utils.getWelcomeSid(SearsApp.getContext()) + " > InStore Mode Clicked", "");
                                Intent intent;
                                boolean isMemberOptIn = Utils.isMemberOptIn(SearsApp.getContext());
                                if (isMemberOptIn) {
                                    intent = new Intent(context, TurnOffActivity.class);
                                    intent.putExtra("STORENAME", Utils.getStoreName(SearsApp.getContext()));
                                    intent.putExtra("STORECLOSETIME", Utils.getStoreClosingTime(SearsApp.getContext()));
                                } else {
                                    intent = new Intent(context, SplashPendingNotify.class);
                                    intent.putExtra("STORENAME", Utils.getStoreName(SearsApp.getContext()));
                                    intent.putExtra("STORECLOSETIME", Utils.getStoreClosingTime(SearsApp.getContext()));
                                }
                                ((MenuDrawerActivity) context).startActivityForResult(intent, 8);

                            }

                        }
                        break;
                    case 1:
                        // Logged-out members go to the pickup screen through initIVPScreen(false).
                        // Logged-in members with neither the GPS nor the network provider enabled
                        // get the location-provider check, and the static ivpMenuClicked flag
                        // records that pickup was requested. Otherwise onClickedIVP runs.
                        if (!IRPSessionUtils.isMemberLoggedIn()) {
                            ((MenuDrawerActivity) context).initIVPScreen(false);
                        } else {
                            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                            if (!(isGPSEnabled || isNetworkEnabled)) {
                                LocationServiceAvailibility locationService = new LocationServiceAvailibility((MenuDrawerActivity) context);
                                locationService.checkIfProvidersAvailable(R.string.gps_not_found_message, true);
                                MenuDrawerActivity.ivpMenuClicked = true;
                            } else if (IRPSessionUtils.isMemberLoggedIn()) {
                                ((MenuDrawerActivity) context).onClickedIVP();
                            }
                        }
                        break;
                    case 2:
                        ((MenuDrawerActivity) context).storeSavings();
                        break;
                    case 3:
                        showScanWindow((Activity) context);
                        break;
                    case 4:
                        goToSeeDetails();

                        break;
                    default:
                        break;
                }


            }
        });
    }

    /**
     * Keeps accordionOpened in step with the open and close callbacks, and switches the subtitle
     * between the close text while open and "store details" while closed.
     */
    public class StoreModeAccordion extends Accordion implements Accordion.IAccordionListener {

        Boolean accordionOpened = false;

        public StoreModeAccordion(Context context, SpannableString headerTitle) {
            super(context, headerTitle, ACCORDION_TYPE.EXPAND);
        }

        /**
         * The first open is handled the same way as any later open; this method returns true after
         * delegating to onAccordionOpen.
         */
        @Override
        public boolean onAccordionFirstOpen(LinearLayout llAccordion) {

            onAccordionOpen(llAccordion);

            return true;
        }

        @Override
        public void onAccordionOpen(LinearLayout llAccordion) {

            accordionOpened = true;
            setAccSubTitle(InstoreModeViewBuilder.this.context.getString(R.string.accordion_close));

        }

        @Override
        public void onAccordionClose(LinearLayout llAccordion) {

            accordionOpened = false;
            setAccSubTitle("store details");
        }

        /**
         * Sets the open-state subtitle and makes the toggle visible without changing
         * accordionOpened. getStoreModeView calls it right after the programmatic toggle click.
         */
        public void showClosePanel() {
            View accToggleView = getAccordionView().findViewById(R.id.accToggle);
            setAccSubTitle(InstoreModeViewBuilder.this.context.getString(R.string.accordion_close));
            accToggleView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Returns without launching anything when the camera permission check, made with request code
     * 5, reports it is not granted. Otherwise starts the scanner for result with code 5, passes
     * the same code as the RequestCode extra, and records a scan page view.
     */
    public void showScanWindow(Activity activity) {

        boolean isCameraPermissionGranted = Permissions.isGranted(activity, Manifest.permission.CAMERA, 5);
        if (!isCameraPermissionGranted) {
            return;
        }
        Intent scanActivityIntent = new Intent(activity, BarcodeScanActivity.class);
        scanActivityIntent.putExtra("RequestCode", 5);
        activity.startActivityForResult(scanActivityIntent, 5);
        OmnitureUtils.trackBasicPageView("scan page", "scan page", OmnitureUtils.getSid(), "");
    }

    /**
     * Creates a new dialog on each call and shows it through the activity's support fragment
     * manager under the tag freeShippingDetailsDialog. Both the free-shipping row (id 4) and the
     * see-details link span call this method.
     */
    public void goToSeeDetails() {

        InstoreFreeShippingDetailsDialog freeShippingDetailsDialog = new InstoreFreeShippingDetailsDialog();
        freeShippingDetailsDialog.show(((BaseActivity) context).getSupportFragmentManager(), "freeShippingDetailsDialog");
    }
}
