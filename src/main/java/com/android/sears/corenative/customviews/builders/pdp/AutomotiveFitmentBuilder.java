/*
 * Builds and drives a small fitment-result panel that tells the shopper whether a tire or battery
 * product fits the vehicle saved by AutomotiveFitmentDialogFragment. The panel is inflated once in
 * the constructor. checkMatch works from product-page JSON and checkMatch2 from a search item plus
 * a category group; each classifies the product by substring and then shows an add-vehicle prompt,
 * shows a result directly, or starts an async match task whose result picks the final mode. Every
 * visual state goes through viewMode, which resets shared widgets before applying one mode. The
 * dialog reports back through onSuccess, onFail and update, and update reruns whichever check last
 * ran, using the input that check stored. All of this runs only when AndroidConstants.STORE_NAME
 * matches the store checked in the constructor.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.fragment.AutomotiveFitmentDialogFragment;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.SearchResultFragment;
import com.android.sears.corenative.helpers.SearchHelper;
import com.android.sears.corenative.modals.automotiveFitment.AutoVehicleModal;
import com.android.sears.corenative.modals.search.SearchItemDetail;
import com.android.sears.corenative.tasks.sal.automotive_fitment.NonTiresMatchTask;
import com.android.sears.corenative.tasks.sal.automotive_fitment.TiresCheckMatchTask;
import com.google.gson.JsonObject;
import com.dordavia.android.R;

/**
 * Implements the dialog's callback interface so the vehicle picker can push its outcome back into
 * this panel; the same instance is handed to the dialog both through newInstance and setCallbacks.
 */
public class AutomotiveFitmentBuilder implements AutomotiveFitmentDialogFragment.IAutomotiveDialog {
    /**
     * Records which entry point ran last. update uses it to choose between rerunning checkMatch
     * and checkMatch2, and viewMode uses it to pick plural titles for search and singular titles
     * for the product page.
     */
    public static final int PDPCALLER = 0;
    public static final int SEARCHCALLER = 1;
    /**
     * Mode codes for viewMode. The two success codes, 0 for tires and 1 for batteries, also serve
     * as the product kind stored in TYPE and as the type handed to the dialog.
     */
    private static final int BATTERY_SUCCESS_MODE = 1;
    private static final int BATTERY_FAIL_MODE = 3;
    private static final int TIRE_SUCCESS_MODE = 0;
    private static final int TIRE_FAIL_MODE = 2;
    private static final int NO_VEHICLE_CHOSEN_FOR_TIRE = 4;
    private static final int NO_VEHICLE_CHOSEN_FOR_BATTERY = 5;
    /**
     * Hides the whole panel; used at startup, for products of neither kind, and when no saved
     * vehicle is left.
     */
    private static final int NO_THING_TO_SHOW = 6;
    private View automotiveFiltemntView;
    private TextView result_title;
    private TextViewOpenSansRegular showCompatible;
    private TextViewOpenSansRegular changeVehicleTextView;
    private TextView vehicleDescrition;
    /**
     * Snapshot of the saved vehicle, re-read at the start of each check and in updateVehicleDesc
     * so a vehicle changed in the dialog is picked up.
     */
    private AutoVehicleModal currentSavedVehicle;
    Context context;
    /**
     * Product kind, either TIRE_SUCCESS_MODE or BATTERY_SUCCESS_MODE. Its default of 0 equals
     * TIRE_SUCCESS_MODE, and a check that matches neither kind leaves the previous value in place.
     */
    private int TYPE;
    /**
     * BRAND and ID are passed to the dialog by showDialog; checkMatch2 leaves them unchanged when
     * its item is null.
     */
    private String BRAND;
    private String ID;
    private String catGroupId;
    private SearchItemDetail item;
    /**
     * Static, so every instance shares it: a new launch replaces the reference, and cancelTasks on
     * any builder cancels the last task started by any builder.
     */
    private static TiresCheckMatchTask tiresCheckMatchTask;
    private static NonTiresMatchTask nonTiresMatchTask;
    public int caller = PDPCALLER;
    private Fragment fragment;
    ProgressDialog progressDialog;
    /**
     * Last product-page response. update feeds it back to checkMatch, and the battery branch of
     * checkMatch2 reads brandCodeId and mfgPartNum from it.
     */
    public JsonObject pdpResponse;

    /**
     * Replaces the fragment used to reach the activity's fragment manager in the checks and in
     * update.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens the vehicle picker from the change-vehicle text.
     */
    private View.OnClickListener changeClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showDialog();
        }
    };

    /**
     * Opens compatible results from the show-compatible text, which is visible only in the two
     * fail modes.
     */
    private View.OnClickListener showCompatclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showCompat();
        }
    };


    public AutomotiveFitmentBuilder(Context context,Fragment fragment) {
        // When the store name does not match, nothing is inflated and every field stays null;
        // getAutomotiveFiltemntView then returns null.
        if(AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")){
            this.fragment = fragment;
            this.context = context;

            // Inflated with no parent; the host attaches the view it gets from
            // getAutomotiveFiltemntView.
            this.automotiveFiltemntView = ((LayoutInflater)context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE)).inflate
                    (R.layout.automotive_fitment_result_layout, null);
            this.currentSavedVehicle = AutomotiveFitmentDialogFragment.getSavedCurrentVehicle(context);

            // init looks up widgets in the inflated view, so it has to run after the inflate call.
            init();
        }

    }

    /**
     * Binds the four widgets, wires the two click listeners and configures a non-cancelable,
     * indeterminate spinner dialog, then starts hidden through NO_THING_TO_SHOW so nothing shows
     * until a check runs.
     */
    private void init() {
        result_title = (TextView) automotiveFiltemntView.findViewById(R
                .id.automotive_fitment_results_title);
        vehicleDescrition = (TextView) automotiveFiltemntView.findViewById(R
                .id.automotive_fitment_results_vehicle);
        changeVehicleTextView = (TextViewOpenSansRegular) automotiveFiltemntView.findViewById(R.id
                .automotive_fitment_results_change_vehicle);
        changeVehicleTextView.setOnClickListener(changeClick);
        showCompatible = (TextViewOpenSansRegular) automotiveFiltemntView.findViewById(R.id
                .automotive_fitment_results_show_compatible_vehicles);
        showCompatible.setOnClickListener(showCompatclick);

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        viewMode(NO_THING_TO_SHOW);
    }

    public View getAutomotiveFiltemntView() {
        if(AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")){
            return automotiveFiltemntView;
        }
        else{
            return null;
        }
    }

    /**
     * Applies one display state. The first three lines reset the change text, hide the
     * show-compatible link and show the vehicle line, so each case only sets what differs from
     * that baseline; an unknown code changes only those three widgets.
     */
    private void viewMode(int MODE) {
        changeVehicleTextView.setText(R.string.automotive_result_change_vehicle);
        showCompatible.setVisibility(View.GONE);
        vehicleDescrition.setVisibility(View.VISIBLE);
        switch (MODE) {
            case BATTERY_SUCCESS_MODE:
                automotiveFiltemntView.setVisibility(View.VISIBLE);
                if (caller == SEARCHCALLER)
                    result_title.setText(R.string.automotive_result_batteries_match);
                else
                    result_title.setText(R.string.automotive_result_battery_match);

                // getDrawable returns the wrapped icon, and setCompoundDrawables draws it at its
                // current bounds, so setBounds sizes it to a dimen_30dp square before attaching
                // it; every mode's icon follows this pattern.
                Drawable drawable = new ScaleDrawable(context.getResources().getDrawable(R.drawable.fitment_fit), 0, context.getResources().getDimensionPixelSize(R.dimen.dimen_30dp), context.getResources().getDimensionPixelSize(R.dimen.dimen_30dp)).getDrawable();
                drawable.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.dimen_30dp), context.getResources().getDimensionPixelSize(R.dimen.dimen_30dp));
                result_title.setCompoundDrawables(drawable, null, null, null);
                result_title.setVisibility(View.VISIBLE);
                break;
            // The fail modes are the only ones that show the show-compatible link, labelled for
            // the product kind.
            case BATTERY_FAIL_MODE:
                automotiveFiltemntView.setVisibility(View.VISIBLE);
                if (caller == SEARCHCALLER)
                    result_title.setText(R.string.automotive_result_batteries_mismatch);
                else
                    result_title.setText(R.string.automotive_result_battery_mismatch);

                Drawable drawable1 = new ScaleDrawable(context.getResources().getDrawable(R.drawable.fitment_non_fit), 0, context.getResources().getDimensionPixelSize(R.dimen.dimen_30dp), context.getResources().getDimensionPixelSize(R.dimen.dimen_30dp)).getDrawable();
                drawable1.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.dimen_30dp), context.getResources().getDimensionPixelSize(R.dimen.dimen_30dp));
                result_title.setCompoundDrawables(drawable1, null, null, null);
                result_title.setVisibility(View.VISIBLE);
                result_title.setVisibility(View.VISIBLE);
                showCompatible.setText(context.getResources().getText(R.string.automotive_show_compatible_batteries));
                showCompatible.setVisibility(View.VISIBLE);
                break;
            case TIRE_SUCCESS_MODE:
                automotiveFiltemntView.setVisibility(View.VISIBLE);
                if (caller == SEARCHCALLER)
                    result_title.setText(R.string.automotive_result_tires_match);
                else
                    result_title.setText(R.string.automotive_result_tire_match);
                Drawable drawable2 = new ScaleDrawable(context.getResources().getDrawable(R.drawable.fitment_fit), 0, context.getResources().getDimensionPixelSize(R.dimen.dimen_30dp), context.getResources().getDimensionPixelSize(R.dimen.dimen_30dp)).getDrawable();
                drawable2.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.dimen_30dp), context.getResources().getDimensionPixelSize(R.dimen.dimen_30dp));
                result_title.setCompoundDrawables(drawable2, null, null, null);
                result_title.setVisibility(View.VISIBLE);
                break;
            case TIRE_FAIL_MODE:
                automotiveFiltemntView.setVisibility(View.VISIBLE);
                if (caller == SEARCHCALLER)
                    result_title.setText(R.string.automotive_result_tires_mismatch);
                else
                    result_title.setText(R.string.automotive_result_tire_mismatch);
                Drawable drawable3 = new ScaleDrawable(context.getResources().getDrawable(R.drawable.fitment_non_fit), 0, context.getResources().getDimensionPixelSize(R.dimen.dimen_30dp), context.getResources().getDimensionPixelSize(R.dimen.dimen_30dp)).getDrawable();
                drawable3.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.dimen_30dp), context.getResources().getDimensionPixelSize(R.dimen.dimen_30dp));
                result_title.setCompoundDrawables(drawable3, null, null, null);
                result_title.setVisibility(View.VISIBLE);
                result_title.setVisibility(View.VISIBLE);
                showCompatible.setText(context.getResources().getText(R.string.automotive_show_compatible_tires));
                showCompatible.setVisibility(View.VISIBLE);
                break;
            // The no-vehicle modes hide the vehicle line and relabel the change link with the
            // automotive title string, so tapping it opens the picker to add a vehicle.
            case NO_VEHICLE_CHOSEN_FOR_BATTERY:
                automotiveFiltemntView.setVisibility(View.VISIBLE);
                result_title.setText(R.string.automotive_result_add_battery_match);
                Drawable drawable5 = new ScaleDrawable(context.getResources().getDrawable(R.drawable.fitment_no_info), 0, context.getResources().getDimensionPixelSize(R.dimen.dimen_30dp), context.getResources().getDimensionPixelSize(R.dimen.dimen_30dp)).getDrawable();
                drawable5.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.dimen_30dp), context.getResources().getDimensionPixelSize(R.dimen.dimen_30dp));
                result_title.setCompoundDrawables(drawable5, null, null, null);
                result_title.setVisibility(View.VISIBLE);
                vehicleDescrition.setVisibility(View.GONE);
                changeVehicleTextView.setText(R.string.automotive_Title);
                break;
            case NO_VEHICLE_CHOSEN_FOR_TIRE:
                automotiveFiltemntView.setVisibility(View.VISIBLE);
                result_title.setText(R.string.automotive_result_add_tire_match);
                Drawable drawable6 = new ScaleDrawable(context.getResources().getDrawable(R.drawable.fitment_no_info), 0, context.getResources().getDimensionPixelSize(R.dimen.dimen_30dp), context.getResources().getDimensionPixelSize(R.dimen.dimen_30dp)).getDrawable();
                drawable6.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.dimen_30dp), context.getResources().getDimensionPixelSize(R.dimen.dimen_30dp));
                result_title.setCompoundDrawables(drawable6, null, null, null);
                result_title.setVisibility(View.VISIBLE);
                vehicleDescrition.setVisibility(View.GONE);
                changeVehicleTextView.setText(R.string.automotive_Title);
                break;
            case NO_THING_TO_SHOW:
                automotiveFiltemntView.setVisibility(View.GONE);
                break;

        }
    }

    //PDP Flow
    public void checkMatch(JsonObject response) {
        // Recorded first, so update and viewMode treat the panel as the product-page flow.
        caller = PDPCALLER;
        if(AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")){
            this.currentSavedVehicle = AutomotiveFitmentDialogFragment.getSavedCurrentVehicle(context);

            // Stops any match task still running for the previous product so its late result
            // cannot overwrite this one; each onPostExecute skips a cancelled task.
            cancelTasks();
            this.pdpResponse = response;
            String Auto_Ind;
            // Read before the hierarchy checks. Once past those checks, a false value always ends
            // in the hidden panel.
            boolean fitmentInd = pdpResponse.get("automotiveFitmentInd").getAsBoolean();

            try {

                // Each early return leaves the panel in whatever mode it already had and leaves
                // TYPE unchanged.
                if (this.pdpResponse.get("hierarchies").isJsonNull()) {
                    return;
                }
                if (this.pdpResponse.get("hierarchies").getAsJsonObject().get("specificHierarchy").isJsonNull()) {
                    return;
                }
                // The product kind comes from the name of the second element of specificHierarchy,
                // so the array needs at least two entries.
                if (this.pdpResponse.get("hierarchies").getAsJsonObject().get("specificHierarchy").isJsonArray() && this.pdpResponse.get("hierarchies").getAsJsonObject().get("specificHierarchy").getAsJsonArray().size() >= 2) {
                    Auto_Ind = this.pdpResponse.get("hierarchies").getAsJsonObject().get("specificHierarchy").getAsJsonArray().get(1).getAsJsonObject().get("name").getAsString();
                }
                else {
                    return;
                }


                // Substring match with Tires tested first: a name such as "Tires & Batteries" is
                // classed as tires, and a name containing neither word leaves TYPE as it was.
                if (Auto_Ind != null && Auto_Ind.contains("Tires")) {
                    TYPE = TIRE_SUCCESS_MODE;
                } else if (Auto_Ind != null && Auto_Ind.contains("Batteries")) {
                    TYPE = BATTERY_SUCCESS_MODE;
                }
                BRAND = pdpResponse.get("brandName").getAsString();
                // ID is taken from identity when present. Otherwise it is cleared.
                if (pdpResponse.has("identity") && !pdpResponse.get("identity").isJsonNull())
                    ID = pdpResponse.get("identity").getAsJsonObject().get("sSin").getAsString();
                else
                    ID = null;
                // With a saved vehicle, the description is filled in before any mode is applied,
                // because viewMode only toggles its visibility.
                if (currentSavedVehicle != null) {
                    String vehicleId = currentSavedVehicle.getVehicleId();
                    String vehicleDes = currentSavedVehicle.getDisplayName();
                    vehicleDescrition.setText(vehicleDes);
                    if (Auto_Ind != null && Auto_Ind.contains("Tires") && fitmentInd) {
                        TYPE = TIRE_SUCCESS_MODE;
                        // The remote match runs only when the product detail screen is the current
                        // container fragment; anywhere else the success mode is shown without a
                        // check.
                        if(fragment.getActivity().getSupportFragmentManager().findFragmentById(R.id.container_fragment) instanceof ProductDetailFragment)
                            launchTireVehicleCompare(vehicleId,ID);
                        else
                            viewMode(TYPE);
                    } else if (Auto_Ind != null && Auto_Ind.contains("Batteries") && fitmentInd) {
                        TYPE = BATTERY_SUCCESS_MODE;
                        if(fragment.getActivity().getSupportFragmentManager().findFragmentById(R.id.container_fragment) instanceof ProductDetailFragment) {
                            // Without brandCodeId no task starts, and the panel keeps its previous
                            // mode.
                            if(pdpResponse.has("brandCodeId"))
                                launchNonTireVehicleCompare(vehicleId, pdpResponse.get("mfgPartNum").getAsString(), pdpResponse.get("brandCodeId").getAsString(), currentSavedVehicle.getEngineConfigId());
                        } else
                            viewMode(TYPE);
                    }else{
                        viewMode(NO_THING_TO_SHOW);
                    }

                } else {
                    // No saved vehicle: show the add-vehicle prompt for the product kind, or hide
                    // the panel.
                    if (Auto_Ind != null && Auto_Ind.contains("Tires") && fitmentInd) {
                        viewMode(NO_VEHICLE_CHOSEN_FOR_TIRE);
                    } else if (Auto_Ind != null && Auto_Ind.contains("Batteries") && fitmentInd) {
                        viewMode(NO_VEHICLE_CHOSEN_FOR_BATTERY);
                    } else{
                        viewMode(NO_THING_TO_SHOW);
                    }

                }
            } catch (UnsupportedOperationException e) {
                e.printStackTrace();
                // On an UnsupportedOperationException from a Gson accessor, the panel is hidden.
                viewMode(NO_THING_TO_SHOW);
            }
        }
    }

    /**
     * Search-result counterpart of checkMatch: the product kind comes from the category group
     * string instead of the JSON hierarchy, and the item supplies BRAND and ID.
     */
    public void checkMatch2(SearchItemDetail item1, String caetgroup) {
        caller = SEARCHCALLER;
        if(AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")){
            this.currentSavedVehicle = AutomotiveFitmentDialogFragment.getSavedCurrentVehicle(context);

            cancelTasks();
            // Stored so update can call this method again after the vehicle changes.
            this.item = item1;
            this.catGroupId = caetgroup;
            try {

                if (item1 != null) {
                    BRAND = item.getBrandName();
                    ID = item.getPartNum();

                }
                // Same substring rule as checkMatch, with Tires tested before Batteries; for
                // example, a group containing "Tires" sets TYPE to 0.
                if (catGroupId != null && catGroupId.contains("Tires")) {
                    TYPE = TIRE_SUCCESS_MODE;


                } else if (catGroupId != null && catGroupId.contains("Batteries")) {
                    TYPE = BATTERY_SUCCESS_MODE;


                }

                if (currentSavedVehicle != null) {

                    String vehicleId = currentSavedVehicle.getVehicleId();
                    String vehicleDes = currentSavedVehicle.getDisplayName();
                    vehicleDescrition.setText(vehicleDes);
                    if (caetgroup != null && caetgroup.contains("Tires")) {
                        TYPE = TIRE_SUCCESS_MODE;
                        if(fragment.getActivity().getSupportFragmentManager().findFragmentById(R.id.container_fragment) instanceof ProductDetailFragment)
                            launchTireVehicleCompare(vehicleId,ID);
                        else
                            viewMode(TYPE);
                    } else if (caetgroup != null && caetgroup.contains("Batteries")) {
                        TYPE = BATTERY_SUCCESS_MODE;
                        if(fragment.getActivity().getSupportFragmentManager().findFragmentById(R.id.container_fragment) instanceof ProductDetailFragment){
                            // This branch reads the stored product-page response, not the search
                            // item.
                            if(pdpResponse.has("brandCodeId")){
                                String brandId = pdpResponse.get("brandCodeId").getAsString();
                                launchNonTireVehicleCompare(vehicleId, pdpResponse.get("mfgPartNum").getAsString(), brandId, currentSavedVehicle.getEngineConfigId());
                            }
                        } else
                            viewMode(TYPE);
                    }else{
                        viewMode(NO_THING_TO_SHOW);
                    }

                } else {
                    if (caetgroup != null && caetgroup.contains("Tires")) {

                        viewMode(NO_VEHICLE_CHOSEN_FOR_TIRE);
                    } else if (caetgroup != null && caetgroup.contains("Batteries")) {
                        viewMode(NO_VEHICLE_CHOSEN_FOR_BATTERY);

                    } else{
                        viewMode(NO_THING_TO_SHOW);
                    }

                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                // A NullPointerException anywhere in the check hides the panel.
                viewMode(NO_THING_TO_SHOW);
            }


        }
    }

    /**
     * Runs the tire match with the vehicle id and ID as the part number; the boolean result
     * selects TIRE_SUCCESS_MODE or TIRE_FAIL_MODE.
     */
    private void launchTireVehicleCompare(String vehicleId, String partnum) {
        tiresCheckMatchTask = new TiresCheckMatchTask() {
            @Override
            public void onPreExecute() {
                showProgressDialog(true);
            }

            @Override
            public void onPostExecute(Boolean aBoolean) {
                showProgressDialog(false);
                // A cancelled task leaves the panel alone, so only the newest check decides the
                // mode.
                if (!isCancelled()) {
                    if (aBoolean) {
                        viewMode(TIRE_SUCCESS_MODE);
                    } else {
                        viewMode(TIRE_FAIL_MODE);
                    }
                }
            }

        };
        tiresCheckMatchTask.execute(vehicleId, partnum);
    }

    /**
     * Battery counterpart of the tire match; the saved vehicle's engine config id is passed as the
     * fourth argument, starGr.
     */
    private void launchNonTireVehicleCompare(String vehicleId, String mfgPartNum, String brandId, String starGr) {
        nonTiresMatchTask = new NonTiresMatchTask() {

            @Override
            public void onPreExecute() {
                showProgressDialog(true);
            }

            @Override
            public void onPostExecute(Boolean aBoolean) {
                showProgressDialog(false);
                if (!isCancelled()) {
                    if (aBoolean)
                        viewMode(BATTERY_SUCCESS_MODE);
                    else
                        viewMode(BATTERY_FAIL_MODE);
                }
            }

        };
        nonTiresMatchTask.execute(vehicleId, mfgPartNum, brandId, starGr);
    }

    /**
     * Dialog callback: maps TYPE to its success mode, then refreshes the vehicle line, which also
     * hides the panel if no vehicle is saved.
     */
    @Override
    public void onSuccess() {
        if (TYPE == TIRE_SUCCESS_MODE)
            viewMode(TIRE_SUCCESS_MODE);
        else if (TYPE == BATTERY_SUCCESS_MODE)
            viewMode(BATTERY_SUCCESS_MODE);
        updateVehicleDesc();

    }

    /**
     * Same mapping as onSuccess, but to the fail modes, which show the show-compatible link.
     */
    @Override
    public void onFail() {
        if (TYPE == TIRE_SUCCESS_MODE)
            viewMode(TIRE_FAIL_MODE);
        else if (TYPE == BATTERY_SUCCESS_MODE)
            viewMode(BATTERY_FAIL_MODE);
        updateVehicleDesc();
    }

    /**
     * Re-reads the saved vehicle; when none is left, NO_THING_TO_SHOW overrides whatever mode was
     * just set.
     */
    public void updateVehicleDesc() {
        currentSavedVehicle = AutomotiveFitmentDialogFragment.getSavedCurrentVehicle(context);
        if (currentSavedVehicle != null) {
            vehicleDescrition.setText(currentSavedVehicle.getDisplayName());

        } else {
            viewMode(NO_THING_TO_SHOW);

        }

    }

    /**
     * The dialog is kept in a local variable. Later checks and update() reach the activity
     * through the fragment field.
     */
    private void showDialog() {
        // Opens the picker only for a known kind and returns without showing anything for any
        // other TYPE. The dialog is shown on the context's fragment manager, so context has to be
        // a BaseActivity.
        Fragment dialog;
        if (TYPE == TIRE_SUCCESS_MODE)
            dialog = AutomotiveFitmentDialogFragment.newInstance(TIRE_SUCCESS_MODE, ID, BRAND,this);
        else if (TYPE == BATTERY_SUCCESS_MODE)
            dialog = AutomotiveFitmentDialogFragment.newInstance(BATTERY_SUCCESS_MODE, ID, BRAND,this);
        else
            return;
        ((AutomotiveFitmentDialogFragment) dialog).setCallbacks(this);
        ((AutomotiveFitmentDialogFragment) dialog).show(((BaseActivity) context).getSupportFragmentManager(), "AUTOMOTIVE_FRAGMENT");
    }

    /**
     * Sends the user to compatible products. For a known kind it sets the search-flow flag; then
     * an open search-results screen reloads its selected tab, and otherwise a search opens for
     * "tires" or "car batteries".
     */
    private void showCompat() {
        String url = "";
        if (TYPE == TIRE_SUCCESS_MODE) {
            url = "tires";
            BaseActivity.isAutomotiveSearchFlow = true;
        } else if (TYPE == BATTERY_SUCCESS_MODE) {
            url = "car batteries";
            BaseActivity.isAutomotiveSearchFlow = true;
        }

        Fragment searchFragment = ((BaseActivity) context).getSupportFragmentManager().findFragmentById(R.id.container_fragment);

        if(searchFragment instanceof SearchResultFragment){
            SearchResultFragment result = ((SearchResultFragment)searchFragment);
            if(result.getSelectedSearchTab()!=null)
                result.getSelectedSearchTab().loadData();
        } else
            SearchHelper.showSearchFragmentForUrl((BaseActivity)context, url);
    }

    /**
     * Hides progress and cancels both shared tasks; together with the isCancelled check in each
     * onPostExecute, this keeps a stale result off the panel.
     */
    public void cancelTasks() {
        showProgressDialog(false);
        if (tiresCheckMatchTask != null) {
            tiresCheckMatchTask.cancel(true);
        }
        if (nonTiresMatchTask != null) {
            nonTiresMatchTask.cancel(true);
        }
    }

    /**
     * Dialog callback after the saved vehicle changes: reruns the last check with its stored
     * input.
     */
    @Override
    public void update() {

        if (caller == PDPCALLER)
            checkMatch(pdpResponse);
        else if (caller == SEARCHCALLER)
        {
            // In the search flow, with no saved vehicle and search results on screen, a new search
            // is started through MenuDrawerActivity with a query string chosen by TYPE instead of
            // a recheck; with a saved vehicle, checkMatch2 reruns.
            if(AutomotiveFitmentDialogFragment.getSavedCurrentVehicle(fragment.getActivity()) == null){
                if(fragment != null && fragment.getActivity().getSupportFragmentManager().findFragmentById(R.id.container_fragment) instanceof SearchResultFragment) {
                    String url = "";
                    if (TYPE == TIRE_SUCCESS_MODE) {
                        url = "Tires++++automotiveSearch++++";
                        BaseActivity.isAutomotiveSearchFlow = true;
                    } else if (TYPE == BATTERY_SUCCESS_MODE) {
                        url = "Car Batteries++++automotiveSearch++++";
                        BaseActivity.isAutomotiveSearchFlow = true;
                    }
                    ((MenuDrawerActivity) fragment.getActivity()).onClickedSearch(url);
                }
            }
            else
                checkMatch2(item, catGroupId);
        }

    }

    // Progress is not displayed.
    private void showProgressDialog(boolean b) {
    }
}
