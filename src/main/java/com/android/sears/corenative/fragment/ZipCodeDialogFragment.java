/*
 * Shows a full-screen dialog where the user enters a ZIP code or picks a region suggestion from
 * the Places API. It validates the resulting ZIP code with a server task and then either lists
 * nearby stores or applies the ZIP code and returns to the calling screen. Typing filters
 * PlaceAutocompleteAdapter. Choosing a suggestion fetches place details, onComplete copies state,
 * locality and postal code into fields, and submitZipCode hands off to validateZipCode. A
 * successful validation runs getNearestStoreByZipCode when no ZipCodeChangeListener is set,
 * otherwise getStoreAvialableByZipCode. Routing afterwards reads static AndroidConstants flags and
 * the static mPlpTabSelected, which newInstance sets before the dialog is shown.
 */
package com.android.sears.corenative.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.adapters.location.StoreLocationListAdapter;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.helpers.SearchHelper;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.tasks.sal.store.StoreLocationByZipCodeTask;
import com.android.sears.corenative.tasks.sal.store.ValidateZipCodeTask;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.adapters.PlaceAutocompleteAdapter;
import com.android.sears.task.listener.StoreChangeListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ZipCodeDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnFocusChangeListener, View.OnClickListener {
    private final String TAG = ZipCodeDialogFragment.class.getSimpleName();
    private static final CharacterStyle STYLE_BOLD = new StyleSpan(Typeface.BOLD);
    ProgressBar progressBar;
    /**
     * Backing list for the store list adapter; its indexes match mylist positions, which
     * onItemClick relies on when it reads arrTemp.get(position).
     */
    ArrayList<StoreLocationModel> arrTemp = new ArrayList<>();
    StoreLocationListAdapter adapter;
    ViewGroup footer;
    TextView txtError, didYouMeanTextView;
    Button btnLoadMore, btnMyLocation, changeButton;
    String zipCodeDialog;
    Toast toast;
    /**
     * ZIP code to validate, filled from a place's postal_code component or from the typed text;
     * every text edit resets it to empty.
     */
    private String mZipCode = "";
    LinearLayout storeNearLocationHeader;
    private TextView tvModalHeader;
    private MenuIconTextView tvBack = null;
    /**
     * Locality name taken from the last fetched place; getStoreName uses it as the leading town in
     * the "stores near" label.
     */
    private String mTown = null;
    /**
     * Region name taken from the last fetched place's administrative_area_level_1 component.
     */
    private String mState = null;
    private boolean isAutomotiveSearchType = false;
    ListView mylist;
    private ListView listPlaceSuggestions;
    AutoCompleteTextView autoCompleteTextView;
    MenuIconTextView dialogClose;
    private GoogleApiClient mGoogleApiClient;

    private PlaceAutocompleteAdapter placeAutocompleteAdapter;
    PlacesClient client;
    /**
     * Copies of the ZIP code and store label captured by validateZipCode so the asynchronous
     * callbacks read the values from the time of submission.
     */
    String zip_code = "", store = "";
    /**
     * Kept so closeDialog can cancel the nearest-store lookup; a cancelled task returns early in
     * both of its callbacks.
     */
    StoreLocationByZipCodeTask taskZip;
    private TextView tvStoresNear, tvClear, tvChange;
    private LinearLayout llStoreListLayout, llSuggestionLayout;
    private View headerView;
    /**
     * Static, so it is shared by every instance: each newInstance overwrites it and closeDialog
     * resets it to null. When it equals "NearestStore" (case ignored), or a ZipCodeChangeListener
     * is set, the dialog uses the find-a-store title and layout and shows the store list after
     * lookup.
     */
    private static String mPlpTabSelected = null;
    private StoreChangeListener mStoreChangeListener;
    /**
     * Held only in a field, not in the arguments bundle; its presence switches validation to
     * getStoreAvialableByZipCode and switches the title to find-a-store.
     */
    private ZipCodeChangeListener zipCodeChangeListener;
    ProgressBar kmartProgressBar;

    private TextWatcher generalTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Receives onStoreChanged(false) after a store pick, a ZIP code applied without a listener, or
     * a close.
     */
    public void setStoreChangeListener(StoreChangeListener listener) {
        mStoreChangeListener = listener;
    }

    public void setZipCodeChangeListener(ZipCodeChangeListener listener) {
        zipCodeChangeListener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The client is built in initHeader during onCreateView, which runs before onStart, so it
        // exists by the time it connects here.
        mGoogleApiClient.connect();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretches the dialog window to the full screen; this must run after the dialog
            // exists, which is why it sits in onStart and not onCreate.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disconnects the location client that onStart connected, keeping connect and disconnect
        // paired across visibility changes.
        mGoogleApiClient.disconnect();
        hideKeyBoard();
    }

    /**
     * Factory for callers that want a callback: the listener is assigned directly on the instance,
     * and the tab id comes from BaseActivity.mTabId.
     */
    public static ZipCodeDialogFragment newInstance(String zipcode, ZipCodeChangeListener listener) {
        ZipCodeDialogFragment fragment = new ZipCodeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("zipCodeDialog", zipcode);
        fragment.setArguments(bundle);
        // Set before onCreate runs, so onCreate can call onZipCodeDialogShown on it.
        fragment.zipCodeChangeListener = listener;
        mPlpTabSelected = BaseActivity.mTabId;
        return fragment;
    }

    /**
     * Factory for callers that pass the tab themselves; it leaves zipCodeChangeListener unset, so
     * validation goes through getNearestStoreByZipCode.
     */
    public static ZipCodeDialogFragment newInstance(String zipcode, String tabSelectedInPLP) {
        ZipCodeDialogFragment fragment = new ZipCodeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("zipCodeDialog", zipcode);
        fragment.setArguments(bundle);
        mPlpTabSelected = tabSelectedInPLP;
        return fragment;
    }

    public static ZipCodeDialogFragment newInstance(String zipcode) {
        ZipCodeDialogFragment fragment = new ZipCodeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("zipCodeDialog", zipcode);
        fragment.setArguments(bundle);
        // Explicitly null, so this variant always takes the nearest-store path after validation.
        fragment.zipCodeChangeListener = null;
        mPlpTabSelected = BaseActivity.mTabId;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.dialog_theme);
        // Creates the Places client that mAutocompleteClickListener uses to fetch place details.
        client = Places.createClient(getContext());
        // Only instances built with a listener report that the dialog was shown.
        if (zipCodeChangeListener != null) {
            zipCodeChangeListener.onZipCodeDialogShown();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Switches the activity to pan mode while the dialog is up; onDestroyView restores resize
        // mode.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        zipCodeDialog = getArguments().getString("zipCodeDialog");
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_zip_code_dialog, null, false);
        mylist = (ListView) view.findViewById(R.id.list);
        listPlaceSuggestions = (ListView) view.findViewById(R.id.list_place_suggestions);
        headerView = view.findViewById(R.id.header_view);
        dialogClose = (MenuIconTextView) view.findViewById(R.id.modal_close);
        dialogClose.setOnClickListener(this);
        tvModalHeader = (TextView) view.findViewById(R.id.modal_header);
        // Title choice: find-a-store when the static tab is "NearestStore" or a listener is set,
        // otherwise change-location. The same test is repeated in initHeader and both onClick
        // header resets.
        if ((mPlpTabSelected != null && mPlpTabSelected.equalsIgnoreCase(
                "NearestStore")) || zipCodeChangeListener != null)
            tvModalHeader.setText(R.string.str_find_a_store);
        else
            tvModalHeader.setText(getActivity().getResources().getString(R.string.str_change_location));
        View header = view.findViewById(R.id.store_list_header_view);
        tvStoresNear = (TextView) header.findViewById(R.id.tv_stores_near);
        tvChange = (TextView) header.findViewById(R.id.zipCodeChange);
        tvChange.setOnClickListener(this);
        llStoreListLayout = (LinearLayout) view.findViewById(R.id.ll_store_list_layout);
        llSuggestionLayout = (LinearLayout) view.findViewById(R.id.ll_suggestions_layout);
        tvBack = (MenuIconTextView) view.findViewById(R.id.tv_back);
        tvBack.setOnClickListener(this);
        kmartProgressBar = (ProgressBar) view.findViewById(R.id.kmart_progressbar_loading);
        changeButton = (Button) view.findViewById(R.id.btn_change);
        // Submits exactly what is typed: the field value is copied into mZipCode, replacing any
        // postal code taken from a place.
        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (autoCompleteTextView.getText() != null) {
                    mZipCode = autoCompleteTextView.getText().toString();
                    submitZipCode();
                }
            }
        });
        didYouMeanTextView = (TextView) view.findViewById(R.id.unable_to_fetch);
        // Must run after headerView and listPlaceSuggestions are found, because initHeader reads
        // both.
        initHeader();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // List listeners are attached here, after the views from onCreateView exist; store rows go
        // to this fragment and suggestion rows go to mAutocompleteClickListener.
        mylist.setOnItemClickListener(this);
        listPlaceSuggestions.setOnItemClickListener(mAutocompleteClickListener);
    }

    /**
     * Applies the tapped store as a user-chosen selected store, saves its ZIP code, then routes
     * the same way as showPlpForSelectedZipcode: search results if flagged, else the store
     * listener, else a home reload.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        hideKeyBoard();
        dismiss();
        StoreLocationModel model = arrTemp.get(position);
        Util.setZipCode(getActivity(), model.getStoreZipCode());
        // The flags passed as true, false mark this as a user choice; getNearestStoreByZipCode
        // later keeps a store chosen this way instead of replacing it with the first result.
        Util.setSelectedStore(getActivity(), model, true, false);
        ((BaseActivity) getActivity()).setCurrentStore(model.getStoreZipCode(), null);
        if (AndroidConstants.isFromSearch) {
            AndroidConstants.isFromSearch = false;
            SearchHelper.showSearchResultFragment((BaseActivity) getActivity());
        } else if (mStoreChangeListener != null) {
            mStoreChangeListener.onStoreChanged(false);
        } else {
            AndroidConstants.isHomeReloadForLogin = true;
            AndroidConstants.isFromZipDialog = true;
            ((BaseActivity) getActivity()).showHomeContainer();
        }
    }

    /**
     * Wires the search field, clear control, suggestion adapter and location client; the
     * suggestion row layout follows the same find-a-store test as the title.
     */
    private void initHeader() {
        autoCompleteTextView = (AutoCompleteTextView) headerView.findViewById(R.id.autoCompleteTextView);
        // Prefills the field with the ZIP code passed to newInstance.
        autoCompleteTextView.setText(zipCodeDialog);
        autoCompleteTextView.setOnFocusChangeListener(this);
        autoCompleteTextView.setImeActionLabel("Search", EditorInfo.IME_ACTION_SEARCH);
        // The search key on the keyboard only hides the keyboard (see DoneOnEditorActionListener);
        // submission happens through a suggestion or the change button.
        autoCompleteTextView.setOnEditorActionListener(new DoneOnEditorActionListener());

        tvClear = (TextView) headerView.findViewById(R.id.tv_clear);
        tvClear.setOnClickListener(this);
        int layout = (mPlpTabSelected != null && mPlpTabSelected.equalsIgnoreCase(
                "NearestStore")) || zipCodeChangeListener != null ? R.layout.find_store_item_layout
                : R.layout.change_location_item_layout;
        placeAutocompleteAdapter = new PlaceAutocompleteAdapter(TypeFilter.REGIONS,
                getActivity(), layout, this);
        listPlaceSuggestions.setAdapter(placeAutocompleteAdapter);
        txtError = (TextView) headerView.findViewById(R.id.txtError);
        // Built once per instance, so repeated view creation reuses the same client.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API).build();
        }
        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Any edit clears the previously resolved ZIP code, so a stale postal code from an
                // earlier place cannot be submitted after the text changes.
                mZipCode = "";
                // True when the field is empty, and the clear control is then hidden.
                if (s.length() == 0) {
                    tvClear.setTextColor(getActivity()
                            .getResources().getColor(R.color.arrow_color));
                    tvClear.setVisibility(View.GONE);
                } else {
                    tvClear.setTextColor(getActivity()
                            .getResources().getColor(R.color.verification_text_color));
                    tvClear.setVisibility(View.VISIBLE);
                }
                // Each keystroke refilters the place suggestions with the whole current text.
                placeAutocompleteAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Validates zip_code on the server and, on HTTP-style code 200, looks up stores for it;
     * failures and empty input end in a toast with the loading bar hidden.
     */
    private void validateZipCode(final Context context) {
        zip_code = mZipCode;
        // The store label is picked by comparing the app's store-name constant, ignoring case, and
        // is passed on to the store lookup tasks.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            store = getActivity().getString(R.string.sears);
        } else {
            store = getActivity().getString(R.string.kmart_zip);
        }
        ValidateZipCodeTask validateZipCodeTask = new ValidateZipCodeTask() {

            @Override
            protected void onPostExecute(SALResponseModel SALResponseModel) {
                super.onPostExecute(SALResponseModel);
                // The fragment may have been detached while the task ran; without this check
                // getActivity() calls below would fail.
                if (getActivity() == null)
                    return;
                if (SALResponseModel != null && SALResponseModel.getResponseCode() == 200) {
                    // Without a listener the nearest-store lookup runs, which may show a store
                    // list; with one the lookup only confirms and applies the ZIP code.
                    if (zipCodeChangeListener == null)
                        getNearestStoreByZipCode(zip_code, store,
                                getActivity().getString(R.string.caller_store_locator));
                    else if (zipCodeChangeListener != null) {
                        getStoreAvialableByZipCode(zip_code, store,
                                getActivity().getString(R.string.caller_store_locator));
                    } else
                        showPlpForSelectedZipcode(zip_code);
                } else if (SALResponseModel != null && !TextUtils.isEmpty(SALResponseModel.getErrorCode())
                        && SALResponseModel.getErrorCode().contains("invalid.zipcode")) {
                    if (kmartProgressBar != null)
                        kmartProgressBar.setVisibility(View.GONE);
                    Toast.makeText(context, SALResponseModel.getErrorMessage(), Toast.LENGTH_LONG).show();
                } else {
                    if (kmartProgressBar != null)
                        kmartProgressBar.setVisibility(View.GONE);
                    Toast.makeText(context, "Unable to validate ZIP Code. Please try again.", Toast.LENGTH_LONG).show();
                }
            }
        };

        // An empty ZIP code never reaches the server. Example: picking a city whose place has no
        // postal_code component leaves mZipCode empty, so this branch shows the valid-ZIP toast.
        if (!TextUtils.isEmpty(zip_code)) {
            validateZipCodeTask.execute(zip_code);
        } else {
            // Shows a new toast only when none is currently on screen, so repeated taps do not
            // stack toasts.
            if (toast == null || toast.getView() == null || !toast.getView().isShown()) {
                toast = Toast.makeText(context, "Please Enter a Valid ZipCode", Toast.LENGTH_SHORT);
                toast.show();
            }
            if (kmartProgressBar != null) {
                kmartProgressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Dismisses with state loss allowed because it can be reached from an asynchronous callback
     * after state is saved, then saves the trimmed ZIP code and routes like onItemClick.
     */
    private void showPlpForSelectedZipcode(String zip_code) {
        hideKeyBoard();
        dismissAllowingStateLoss();
        Util.setZipCode(getActivity(), zip_code.trim());
        if (AndroidConstants.isFromSearch) {
            AndroidConstants.isFromSearch = false;
            SearchHelper.showSearchResultFragment((BaseActivity) getActivity());
        } else if (mStoreChangeListener != null) {
            mStoreChangeListener.onStoreChanged(false);
        } else {
            AndroidConstants.isHomeReloadForLogin = true;
            AndroidConstants.isFromZipDialog = true;
            ((BaseActivity) getActivity()).showHomeContainer();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Registers this fragment as mylist's scroll listener on API levels above 11.
     */
    private void addScrollListenerForSDKsAbove11() {
        if (Integer.valueOf(Build.VERSION.SDK_INT) > 11)
            mylist.setOnScrollListener(this);
    }

    /**
     * Looks up stores for a validated ZIP code, picks a default store when the user has not chosen
     * one, saves the ZIP code, and then either shows the store list or closes through
     * showPlpForSelectedZipcode.
     */
    public void getNearestStoreByZipCode(final String zipCode, final String store, String callerType) {

        taskZip = new StoreLocationByZipCodeTask(getActivity()) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (isCancelled()) {
                    return;
                }
                if (progressBar != null)
                    progressBar.setVisibility(View.VISIBLE);
                // Clearing here keeps results from an earlier lookup out of the new list.
                if (!arrTemp.isEmpty())
                    arrTemp.clear();

                // Detaching the old adapter stops stale rows from being tapped while the new
                // lookup runs.
                if (mylist.getAdapter() != null) {
                    mylist.setAdapter(null);
                }
                if (btnLoadMore != null) {
                    btnLoadMore.setVisibility(View.VISIBLE);
                }
                if (txtError != null) {
                    txtError.setVisibility(View.GONE);
                }
                if (footer != null) {
                    footer.setVisibility(View.VISIBLE);
                }
                if (storeNearLocationHeader != null) {
                    storeNearLocationHeader.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onPostExecute(
                    List<StoreLocationModel> storeLocationModal) {
                super.onPostExecute(storeLocationModal);
                if (getActivity() == null || isCancelled())
                    return;
                if (storeLocationModal != null) {
                    Log.d(TAG, "storeLocation not null");
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    if (kmartProgressBar != null) {
                        kmartProgressBar.setVisibility(View.GONE);
                    }
                    // A first item carrying an error message means the server rejected the lookup;
                    // its text is shown instead of a list.
                    if (storeLocationModal.size() > 0 && (storeLocationModal.get(0) != null)
                            && storeLocationModal.get(0).getErrorMessage() != null) {
                        txtError.setText(storeLocationModal.get(0).getErrorMessage());
                        showErrorView();
                    } else {
                        StoreLocationModel model = Util.getSelectedStore(getActivity());
                        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.container_fragment);
                        // The first result becomes the selected store when none is stored or the
                        // stored one was not picked by the user. Example: an earlier automatic
                        // pick is replaced, while a store tapped in onItemClick stays selected.
                        if ((storeLocationModal != null && storeLocationModal.size() > 0) &&
                                (model == null ||
                                        (model != null && !Util.isStoreSelectedByUser(getActivity())))) {
                            model = storeLocationModal.get(0);
                            // Saved with false flags, so a later lookup may replace it again; the
                            // two reload flags make the home screen refresh.
                            Util.setSelectedStore(getActivity(), model, false, false);
                            AndroidConstants.isHomeReloadForLogin = true;
                            AndroidConstants.isFromZipDialog = true;
                        }
                        Util.setZipCode(getActivity(), zipCode);
                        ((BaseActivity) getActivity()).setCurrentStore(zipCode, null);
                        if (mPlpTabSelected != null
                                && mPlpTabSelected.equalsIgnoreCase("NearestStore")) {
                            // Without a listener the selected store is moved to the top: it is
                            // removed from the results, which depends on StoreLocationModel
                            // equality, then placed at index 0 ahead of the rest.
                            if (zipCodeChangeListener == null && model != null) {
                                storeLocationModal.remove(model);
                                arrTemp.add(0, model);
                                arrTemp.addAll(storeLocationModal);
                            } else arrTemp = (ArrayList<StoreLocationModel>) storeLocationModal;
                            if (getActivity() != null) {
                                adapter = new StoreLocationListAdapter(getActivity(), arrTemp);
                                tvModalHeader.setText(getActivity().getResources().getString(R.string.title_select_a_store));
                                llStoreListLayout.setVisibility(View.VISIBLE);
                                tvBack.setVisibility(View.VISIBLE);
                                headerView.setVisibility(View.GONE);
                                llSuggestionLayout.setVisibility(View.GONE);
                                // The label uses the selected store's state code when a ZIP code
                                // was resolved, otherwise the province name from mState.
                                String selectedStore = getStoreName(!mZipCode.isEmpty());
                                tvStoresNear.setText(String.format(getActivity()
                                        .getResources().getString(R.string.str_stores_near), selectedStore));
                                mylist.setAdapter(adapter);
                            }
                        } else {
                            // Uses the field zip_code, which validateZipCode set to the same value
                            // as the zipCode argument.
                            showPlpForSelectedZipcode(zip_code);
                        }
                    }
                } else {
                    Log.d(TAG, "zipCodeLocation null");
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    if (kmartProgressBar != null) {
                        kmartProgressBar.setVisibility(View.GONE);
                    }
                    showErrorView();
                }
                // Runs on every non-cancelled result, error or not, so the keyboard never stays
                // over the outcome.
                hideKeyBoard();
            }
        };
        // Arguments passed in order: ZIP code, store label, caller type, the literal "100", and
        // the automotive flag as text.
        taskZip.execute(zipCode, store, callerType, "100", String.valueOf(isAutomotiveSearchType));
    }

    /**
     * return appropriate textView text.
     */
    private String getStoreName(boolean isZipAvailable) {
        StringBuilder selectedStore = new StringBuilder();
        if (isZipAvailable) {
            StoreLocationModel model = Util.getSelectedStore(getActivity());
            if (model != null && !TextUtils.isEmpty(model.getStoreCity())) {
                // The town prefix with its comma is added only when a place supplied a locality;
                // otherwise the label starts with the state.
                if (mTown != null) {
                    selectedStore.append(Util.makeFirstLetterToUpperCase(mTown.toLowerCase()))
                            .append(", ");
                }
                if (!TextUtils.isEmpty(model.getStoreStateCode())) {
                    selectedStore.append(Util.makeFirstLetterToUpperCase(model.getStoreStateCode().toLowerCase()));
                }
                // The ZIP code is read back from storage, where the lookup saved it just before
                // this is called.
                selectedStore.append(" ").append(Util.getZipCode(getContext()));
            }
        } else {
            if (mTown != null) {
                selectedStore.append(Util.makeFirstLetterToUpperCase(mTown.toLowerCase()))
                        .append(", ");
            }
            selectedStore.append(Util.getProvinceName(mState, getActivity()))
                    .append(" ").append(Util.getZipCode(getContext()));
        }
        return selectedStore.toString();
    }

    /**
     * Listener-mode lookup: any non-null result, even an empty list, counts as success, so the ZIP
     * code is saved, the dialog closes and the caller is notified; a null result keeps the dialog
     * open with the error text shown.
     */
    public void getStoreAvialableByZipCode(final String zipCode, String store, String callerType) {

        StoreLocationByZipCodeTask task = new StoreLocationByZipCodeTask(getActivity()) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(
                    List<StoreLocationModel> storeLocationModal) {
                super.onPostExecute(storeLocationModal);
                if (getActivity() == null)
                    return;
                if (kmartProgressBar != null) {
                    kmartProgressBar.setVisibility(View.GONE);
                }
                hideKeyBoard();
                if (storeLocationModal != null) {
                    dismissAllowingStateLoss();
                    if (getActivity() != null) {
                        Util.setZipCode(getActivity(), zipCode);
                        ((BaseActivity) getActivity()).setCurrentStore(zipCode, null);
                    }
                    // A listener takes priority over the search and home routes, so only one of
                    // the three runs.
                    if (zipCodeChangeListener != null) {
                        zipCodeChangeListener.onZipCodeChanged();
                    } else if (AndroidConstants.isFromSearch) {
                        AndroidConstants.isFromSearch = false;
                        SearchHelper.showSearchResultFragment((BaseActivity) getActivity());
                        // Returns early; the loading bar was already hidden at the start of this
                        // callback.
                        return;
                    } else {
                        AndroidConstants.isHomeReloadForLogin = true;
                        // updateHome is set only on this path, on top of the two flags the other
                        // routes set.
                        AndroidConstants.updateHome = true;
                        AndroidConstants.isFromZipDialog = true;
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showHomeContainer();
                        }
                    }
                } else {
                    Log.d(TAG, "zipCodeLocation null");
                    txtError.setVisibility(View.VISIBLE);
                }
                if (kmartProgressBar != null) {
                    kmartProgressBar.setVisibility(View.INVISIBLE);
                }
            }
        };
        task.execute(zipCode, store, callerType, "100", String.valueOf(isAutomotiveSearchType));
    }

    /**
     * Shows the error text and hides the list footer and header, which may not be set, hence the
     * null checks.
     */
    private void showErrorView() {
        txtError.setVisibility(View.VISIBLE);
        if (footer != null) {
            footer.setVisibility(View.GONE);
        }
        if (storeNearLocationHeader != null) {
            storeNearLocationHeader.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores the resize mode that onCreateView changed to pan.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void hideKeyBoard() {
        if (getActivity() == null) {
            return;
        }
        // Returns without action when nothing in the activity has focus; the dialog's own view
        // token is used to close the keyboard.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (mgr != null && getView() != null) {
                mgr.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_back:
                // Acts only while the store list is showing, detected by the title being
                // select-a-store; it returns to the search header and restores the original title.
                if (tvModalHeader.getText().toString().contentEquals(getActivity().getResources().getString(R.string.title_select_a_store))) {
                    headerView.setVisibility(View.VISIBLE);
                    llSuggestionLayout.setVisibility(View.GONE);
                    llStoreListLayout.setVisibility(View.GONE);
                    tvBack.setVisibility(View.GONE);
                    if ((mPlpTabSelected != null && mPlpTabSelected.equalsIgnoreCase(
                            "NearestStore")) || zipCodeChangeListener != null)
                        tvModalHeader.setText(R.string.str_find_a_store);
                    else
                        tvModalHeader.setText(getActivity().getResources().getString(R.string.str_change_location));
                }
                break;
            case R.id.tv_clear:
                // Clearing the text also fires the text watcher, which resets mZipCode and
                // refilters the suggestions with an empty string.
                tvClear.setTextColor(getActivity()
                        .getResources().getColor(R.color.arrow_color));
                autoCompleteTextView.setText("");
                tvClear.setVisibility(View.GONE);
                hideKeyBoard();
                break;
            case R.id.modal_close:
                closeDialog();
                break;
            case R.id.zipCodeChange:
                // Returns from the store list to the search header without clearing the typed
                // text.
                headerView.setVisibility(View.VISIBLE);
                llSuggestionLayout.setVisibility(View.GONE);
                llStoreListLayout.setVisibility(View.GONE);
                tvBack.setVisibility(View.GONE);
                if ((mPlpTabSelected != null && mPlpTabSelected.equalsIgnoreCase(
                        "NearestStore")) || zipCodeChangeListener != null)
                    tvModalHeader.setText(R.string.str_find_a_store);
                else
                    tvModalHeader.setText(getActivity().getResources().getString(R.string.str_change_location));
                break;
        }
    }

    /**
     * Closes without applying anything new. It resets the shared tab, cancels a running lookup so
     * its callbacks return early, and removes the keyboard and any toast. It then routes to home
     * or search results as the static flags require, notifies the store listener, and dismisses.
     */
    private void closeDialog() {
        mPlpTabSelected = null;
        if (taskZip != null)
            taskZip.cancel(true);
        hideKeyBoard();
        if (toast != null) {
            toast.cancel();
        }
        Fragment fragment = getActivity().getSupportFragmentManager()
                .findFragmentById(R.id.container_fragment);

        // Home is reloaded only when a reload flag is pending and a HomeFragment is in the main
        // container; otherwise a pending search return is honoured.
        if (AndroidConstants.isHomeReloadForLogin && fragment instanceof HomeFragment) {
            ((BaseActivity) getActivity()).showHomeContainer();
        } else if (AndroidConstants.isFromSearch) {
            AndroidConstants.isFromSearch = false;
            SearchHelper.showSearchResultFragment((BaseActivity) getActivity());
        }

        // Called even after one of the routes above ran, so the store listener hears about every
        // close.
        if (mStoreChangeListener != null) {
            mStoreChangeListener.onStoreChanged(false);
        }

        if (getDialog() != null) {
            dismiss();
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {

    }

    /**
     * Consumes the search action by hiding the keyboard; exceptions from the input manager are
     * printed and ignored. Other actions return false so the default handling runs.
     */
    class DoneOnEditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId,
                                      KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) v.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                try {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Hides the suggestion list; the change button and the did-you-mean text appear only for text
     * of exactly five characters. Example: "60601" shows both, while "6060" or null hides them.
     */
    public void hideSuggestionView(@Nullable CharSequence text) {
        if (text != null && text.length() == 5) {
            changeButton.setVisibility(View.VISIBLE);
            didYouMeanTextView.setVisibility(View.VISIBLE);
        } else {
            changeButton.setVisibility(View.GONE);
            didYouMeanTextView.setVisibility(View.GONE);
        }
        llSuggestionLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the suggestion list and hides the change button and did-you-mean text, so the two
     * views never appear together with suggestions.
     */
    public void showSuggestionView() {
        llSuggestionLayout.setVisibility(View.VISIBLE);
        changeButton.setVisibility(View.GONE);
        didYouMeanTextView.setVisibility(View.GONE);
    }

    /*select place listener*/
    private AdapterView.OnItemClickListener mAutocompleteClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The session token from the adapter ties this detail request to the autocomplete
            // session that produced the prediction.
            final AutocompletePrediction item = placeAutocompleteAdapter.getItem(position);
            final String placeId = item.getPlaceId();
            final CharSequence primaryText = item.getPrimaryText(null);
            Log.i(TAG, "Autocomplete item selected: " + primaryText);
            // Issue a request to the Places API to retrieve a Place object with additional details about the place.
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME,
                    Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.ADDRESS_COMPONENTS);
            // Construct a request object, passing the place ID and fields array.
            FetchPlaceRequest request = FetchPlaceRequest.builder(placeId, fields).setSessionToken(placeAutocompleteAdapter.getSessionToken()).build();
            client.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                @Override
                public void onSuccess(FetchPlaceResponse fetchPlaceResponse) {
                    // Success hands the response to onComplete; failure only logs and shows a
                    // toast when still attached.
                    onComplete(fetchPlaceResponse);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Log.e(TAG, "Place query did not complete.", e);
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Please enter a valid City, State or ZIP Code",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
            Log.i(TAG, "Called getPlaceById to get Place details for " + placeId);
        }
    };

    /*retrieving address component from Place*/
    public void onComplete(FetchPlaceResponse task) {
        try {
            if (task != null) {
                Place place = task.getPlace();
                if (place != null && place.getAddressComponents() != null) {
                    AddressComponents addressComponents = place.getAddressComponents();
                    if (addressComponents.asList() != null) {
                        for (AddressComponent addressComponent : addressComponents.asList()) {
                            for (String type : addressComponent.getTypes()) {
                                if ("administrative_area_level_1".equalsIgnoreCase(type)) {
                                    mState = addressComponent.getName();
                                    break;
                                } else if ("locality".equalsIgnoreCase(type)) {
                                    mTown = addressComponent.getName();
                                    break;
                                } else if ("postal_code".equalsIgnoreCase(type)) {
                                    // A postal_code component is the only way a picked place sets
                                    // mZipCode; without one, submission sees an empty ZIP code.
                                    mZipCode = addressComponent.getName();
                                    break;
                                }
                            }
                        }
                    }
                }
                // Submits even when no postal code was found, since submitZipCode also accepts
                // non-empty field text.
                submitZipCode();
            } else {
                Toast.makeText(getActivity(), "Please enter a valid City, State or ZIP Code",
                        Toast.LENGTH_SHORT).show();
            }
        } catch (RuntimeRemoteException e) {
            // Request did not complete successfully
            Log.e(TAG, "Place query did not complete.", e);
            return;
        }
    }

    /**
     * Proceeds only when there is a ZIP code or typed text and the device is online; otherwise it
     * returns silently. It shows the loading bar and drops any visible toast before validating.
     */
    private void submitZipCode() {
        if ((!TextUtils.isEmpty(mZipCode) || !autoCompleteTextView.getText().toString().isEmpty())
                && RestClient.isOnline(getActivity())) {
            if (kmartProgressBar != null)
                kmartProgressBar.setVisibility(View.VISIBLE);
            if (toast != null)
                toast.cancel();
            validateZipCode(getActivity());
        }
    }

    /**
     * Affects only the last argument of later store lookups; it must be set before a lookup
     * starts.
     */
    public void setIsAutomotiveSearch(boolean isAutomotiveSearchType) {
        this.isAutomotiveSearchType = isAutomotiveSearchType;
    }

    /**
     * Callback for callers that only need to know a ZIP code was applied: onZipCodeDialogShown
     * fires from onCreate, onZipCodeChanged after a successful listener-mode lookup.
     */
    public interface ZipCodeChangeListener {
        void onZipCodeChanged();

        void onZipCodeDialogShown();
    }
}
