/*
 * Builds the layaway landing screen. The screen shows a locally built four-step description list,
 * a sign-in or manage-account button chosen by login state, a program-details accordion filled by
 * a background task, a sponsored-products carousel, and a date-windowed banner that is fetched
 * again on every resume. The search box and the scan button lead elsewhere. Scan results come back
 * through onActivityResult and go to a part-number search, a direct URL, or a ScanTask lookup. Any
 * unusable code ends in the shared alert dialog. Most clicks cast the host activity to
 * MenuDrawerActivity to navigate.
 */
package com.android.sears.corenative.layaway;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.DapResponseModel;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.adapters.generic.ImageTextCardAdapter;
import com.android.sears.corenative.fragment.NativeDialogFragment;
import com.android.sears.corenative.helpers.HookLogicHelper;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.product.ads.AdvertisingAdsModel;
import com.android.sears.corenative.modals.ui.CardModal;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.tasks.sal.product.AdvertisingAdsTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Util;
import com.android.sears.parser.ScanParser;
import com.android.sears.scanmodule.BarcodeScanActivity;
import com.android.sears.security.Permissions;
import com.android.sears.tasks.LayawayDetailsTask;
import com.android.sears.utility.ActivityUtils;
import com.android.sears.utility.OmnitureUtils;
import com.android.sears.utility.StringsUtility;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for Layaway landing page
 */
public class LayawayLandingFragment extends Fragment implements View.OnClickListener {

    private RecyclerView layawayRecylerview;
    private LayawayLandingAdapter layawayDescriptionAdapter;
    private LinearLayout layawaLayout;
    TextView pageTitle, layawayFaqs;
    private EditText layawaySearch;
    protected StringsUtility sUt;
    ImageView scanButton, layawayBanner;
    LayawayProgramDetailsAccordion layawayProgramDetailsAccordion;
    /**
     * Static, so the last scanned barcode is shared by all instances and survives the fragment
     * view being rebuilt.
     */
    public static String barcode;
    private boolean isBackfromScan = false;
    /**
     * Written by ScanTask.onPostExecute from the parser's result and read by finishScan's log.
     */
    String scanPdpUrl = "";
    Button mAccountBtn, signInAccountBtn;
    private RecyclerView mSponsoredProducts;
    /**
     * Stays empty until setLayawayBanner shows a banner whose date window is current. onClick
     * opens a web view only when this is non-empty.
     */
    String layawayBannerClickURL = "";
    TextView mSponsoredProductsTitle;

    /**
     * The fragment's own handles on the description data it builds in setDataForAdapter and passes
     * to the adapter.
     */
    JSONArray description;
    JSONObject descriptionMain, descriptionSub, descriptionImg;

    public LayawayLandingFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it already exists when onActivityResult builds the scan API URL, even if
        // the view is rebuilt.
        sUt = new StringsUtility(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layaway_landing_fragment, container, false);

        layawayRecylerview = view.findViewById(R.id.layaway_recyclerview);
        layawaLayout = view.findViewById(R.id.layaway_add_acc);
        pageTitle = view.findViewById(R.id.layaway_title);
        layawaySearch = view.findViewById(R.id.layaway_search);
        layawayFaqs = view.findViewById(R.id.layaway_faqs);
        layawayBanner = view.findViewById(R.id.layaway_banner);
        mSponsoredProducts = view.findViewById(R.id.sponsored_products_list);
        mSponsoredProductsTitle = view.findViewById(R.id.layaway_sponsored_products);
        mAccountBtn = view.findViewById(R.id.layaway_manage_account);
        signInAccountBtn = view.findViewById(R.id.layaway_sign_in);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layawayRecylerview.setLayoutManager(layoutManager);
        layawayDescriptionAdapter = new LayawayLandingAdapter();
        layawayRecylerview.setAdapter(layawayDescriptionAdapter);
        // With nested scrolling off, the short list scrolls with the surrounding page instead of
        // on its own. The fixed size means adapter changes do not resize the RecyclerView.
        layawayRecylerview.setNestedScrollingEnabled(false);
        layawayRecylerview.setHasFixedSize(true);

        try {
            // This must follow the adapter creation above, because it calls setDescription on that
            // adapter. It must also come before the first layout, because getItemCount needs the
            // data.
            setDataForAdapter();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Login state is read once per view creation. The buttons do not switch if the user signs
        // in until the view is created again.
        if(IRPSessionUtils.isMemberLoggedIn()){
            signInAccountBtn.setVisibility(View.GONE);
            mAccountBtn.setVisibility(View.VISIBLE);
        }else{
            signInAccountBtn.setVisibility(View.VISIBLE);
            mAccountBtn.setVisibility(View.GONE);
        }

        // The accordion must exist before getLayawayProgramDetails starts, because that task's
        // onPostExecute writes into it.
        layawayProgramDetailsAccordion = new LayawayProgramDetailsAccordion(getContext(), "Program Details");

        // The store name is compared without regard to case. Any value other than the one tested
        // gets the other title.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            pageTitle.setText("Sears Layaway");
        } else {
            pageTitle.setText("Kmart Layaway");

        }
        getLayawayProgramDetails();

        // parseBoolean gives false for null or for anything other than "true" in any case. The FAQ
        // container then keeps the visibility set in the layout.
        if (Boolean.parseBoolean(AppFlagModel.getFlag("isLayawayEnabled"))) {
            view.findViewById(R.id.faq_container).setVisibility(View.VISIBLE);
        }
        // barcode scanner button onClickListener
        scanButton = view.findViewById(R.id.layaway_scan_button);

        //Setting the Scan button image
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            scanButton.setImageResource(R.drawable.layaway_sears);
        } else {
            scanButton.setImageResource(R.drawable.layaway_kmart);

        }
        scanButton.setOnClickListener(this);

        layawaySearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action is consumed. Other editor actions return false so default
                // handling goes on. The text is sent as typed, including an empty string.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    layawaySearch.getText();
                    if (layawaySearch.getText() != null) {
                        sendSearchRequest(layawaySearch.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });

        mAccountBtn.setOnClickListener(this);
        signInAccountBtn.setOnClickListener(this);
        layawayFaqs.setOnClickListener(this);
        layawayProgramDetailsAccordion.setEnableClicks(true);
        // The margins are set on the container before the accordion view is added to it.
        setMarginToView(getActivity(), layawaLayout);
        layawaLayout.addView(layawayProgramDetailsAccordion.getAccordionView());
        showSponsoredProducts();

        OmnitureUtils.trackBasicPageView("Layaway Center Home Page", "Layaway");

        return view;

    }

    public void setMarginToView(Context context, View view){
        // getDimension returns pixels as a float, and the casts truncate. The result is 10dp on
        // the left and right and 1dp on the top and bottom.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((ViewGroup.LayoutParams.MATCH_PARENT), ViewGroup.LayoutParams.WRAP_CONTENT);
        int m1 = (int) context.getResources().getDimension(R.dimen.dimen_1dp);
        int m2 = (int) context.getResources().getDimension(R.dimen.dimen_10dp);
        params.setMargins(m2, m1,m2, m1);
        view.setLayoutParams(params);
    }


    /**
     * Fills three objects with keys "0" to "3". It packs them as icons at 0, main text at 1 and
     * sub text at 2, the order the adapter reads. A new step needs the same new key in all three
     * objects, because the row count comes from the icon object only.
     */
    public void setDataForAdapter() throws JSONException {

        descriptionMain = new JSONObject();
        descriptionImg = new JSONObject();
        descriptionSub = new JSONObject();
        description = new JSONArray();

        descriptionMain.put("0", "Find a layaway applicable product");
        descriptionMain.put("1", "Make a down payment");
        descriptionMain.put("2", "Make payments every 2 weeks");
        descriptionMain.put("3", "Pickup your items");

        descriptionSub.put("0", "Start a layaway from any product page or with items in your cart");
        descriptionSub.put("1", "This is required to initiate your agreement, and includes service fee");
        descriptionSub.put("2", "Online or at any in-store register with cash, check, or debit/credit");
        descriptionSub.put("3", "Once your last payment is made, or schedule your pickup online");

        descriptionImg.put("0",R.drawable.search_666666);
        descriptionImg.put("1",R.drawable.layaway_pig);
        descriptionImg.put("2",R.drawable.calendar);
        descriptionImg.put("3",R.drawable.box);

        // JSONArray.put with an index places each object at that exact slot.
        description.put(0,descriptionImg);
        description.put(1, descriptionMain);
        description.put(2, descriptionSub);
        layawayDescriptionAdapter.setDescription(description);

    }

    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is fetched again each time the fragment resumes, so date-window changes show
        // up on return. The request runs off the UI thread and the banner is set on it.
        new AsyncTask<Void, Void, JSONObject>() {
            @Override
            protected JSONObject doInBackground(Void... params) {
                // Runs on a worker thread, where the synchronous HTTP call in getLayawayBanner is
                // allowed.
                return getLayawayBanner();
            }

            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                // Back on the UI thread. A null result from a failed fetch leaves the banner as it
                // was.
                setLayawayBanner(jsonObject);
            }
        }.execute();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Method to show sponsored products from Hooklogic using Advertising Ads task
     */
    private void showSponsoredProducts(){
        //Get custId from ActivityUtils ie. AndroidUserId & zipcode from SharedPreferences
        String custId = ActivityUtils.getAndroidUserId(getActivity());
        // An empty string is used when no zip code has been saved.
        String zipCode = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("zipcode","");

        AdvertisingAdsTask advertisingAdsTask = new AdvertisingAdsTask(4){
            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                if (salResponseModel instanceof AdvertisingAdsModel) {
                    AdvertisingAdsModel adsModel = (AdvertisingAdsModel)salResponseModel;
                    if (adsModel != null) {
                        //Fire PageImpression beacon
                        HookLogicHelper.fireBeaconUrl(adsModel.getPageBeacon());
                    }
                    // The title and carousel appear only when at least one item comes back.
                    // Otherwise both keep their layout visibility.
                    if (adsModel.getHooklogicItems() != null && adsModel.getHooklogicItems().size() > 0) {
                        //Make the title visible once products are returned
                        mSponsoredProductsTitle.setVisibility(View.VISIBLE);
                        // Get 5 products to show in CardModal
                        List<CardModal> cardModalList = AdvertisingAdsModel.getUICards(adsModel, 5);
                        // A horizontal manager turns the list into a side-scrolling carousel of
                        // the cards built just above.
                        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
                        mSponsoredProducts.setLayoutManager(llm);

                        //Set the ImageTextCardAdapter
                        ImageTextCardAdapter imageTextCardAdapter = new ImageTextCardAdapter(cardModalList, getActivity(), 5, 4);
                        mSponsoredProducts.setAdapter(imageTextCardAdapter);
                        if (getActivity() != null && !getActivity().isDestroyed()) {
                            ((InitialOfferActivity) getActivity()).dismissBaseProgressDialog();
                        }
                    }
                }
            }
        };
        // The string arguments are passed by position, and AdvertisingAdsTask defines what each
        // one means.
        advertisingAdsTask.execute(custId, zipCode,
                "675x256_B-C-OG_TI_1-5_LayawayCarousel",
                "runofsite",
                "true",
                "0",
                "R",
                "true");
    }

    @Override
    public void onClick(View v) {

        // Routes clicks by view id. The banner only reaches this switch after setLayawayBanner
        // attaches the listener.
        switch (v.getId()) {
            case R.id.layaway_scan_button:

                // When the camera check fails, the click stops here, so the scanner opens only on
                // a later click once the check passes.
                if (!Permissions.isGranted(getActivity(), "android.permission.CAMERA", 6666)) {
                    return;
                }

                Intent i = new Intent(getActivity(), BarcodeScanActivity.class);
                i.putExtra("RequestCode", 6666);
                // Starting it from the activity means the result is delivered to the activity's
                // onActivityResult with code 6666.
                getActivity().startActivityForResult(i, 6666);

                OmnitureUtils.trackBasicPageView("scan page", "scan page", OmnitureUtils.getSid(), "");
                break;

            case R.id.layaway_faqs:

                NativeDialogFragment layawayDescriptionDialog = new NativeDialogFragment(getContext(), "layawayDescriptionDialog", "Layaway FAQS");
                layawayDescriptionDialog.show(getActivity().getSupportFragmentManager(), "layawayDescriptionDialog");
                break;

            case R.id.layaway_sign_in:
                // The shared flag is set before the profile flow starts, so that flow can read it.
                AndroidConstants.isLoginFromNative = true;
                ((MenuDrawerActivity) getActivity()).executeProfileClicked(false);
                break;

            case R.id.layaway_manage_account:
                ((MenuDrawerActivity) getActivity()).loadWebView(RoutingConstants.INDEX + "user/layaway/center");
                break;

            case R.id.layaway_banner:
                // The URL is empty until a current banner has been shown, so taps on a banner that
                // was never set do nothing.
                if(!layawayBannerClickURL.isEmpty()) {
                    ((MenuDrawerActivity) getActivity()).loadWebView(layawayBannerClickURL);
                }
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Logs each result received, whatever its request code.
        Log.i("test", "received the result from intent " );
        // for scan and replace activity requestCode = 5
        if ((requestCode == 5) &&
                resultCode == getActivity().RESULT_OK) {


            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == getActivity().RESULT_OK) {
                // The barcode is kept in the static field before any checks run.
                barcode = data.getStringExtra("barcode");
                // A null barcode goes straight to the alert, and the call passes null as the URL
                // it logs.
                if (barcode == null) {
                    displayAlertDialog(barcode);
                } else {
                    Log.i("scan", "scanning result is: " + barcode);
                    // When this check fails it has already shown the alert, so there is nothing
                    // more to do here.
                    if (checkValidHttpStoreUrl(barcode)) {
                        // A code with "partNumber" goes to a search route. A code with http is
                        // opened only if it holds the lowercase store name. Any other code is
                        // looked up through ScanTask.
                        if (barcode.contains("partNumber")) {
                            // Takes the text from two characters past the second colon up to the
                            // last quote. For {"type":"p","partNumber":"X12"} this gives X12. A code
                            // without those marks (a URL with a partNumber parameter) shows the dialog.
                            int secondColon = barcode.indexOf(":", barcode.indexOf(":") + 1);
                            // secondColon is -1 when the code has fewer than two colons. The
                            // second test stops substring from getting an end before its start,
                            // which would throw.
                            if (secondColon < 0 || barcode.lastIndexOf("\"") < secondColon + 2) {
                                displayAlertDialog(barcode);
                                return;
                            }
                            String firstCutOff = barcode.substring(secondColon + 2, barcode.lastIndexOf("\""));
                            Log.i("SCAN TEST", "partNumber is: " + firstCutOff);
                            finishScan(RoutingConstants.SCAN_INDEX + "/search=" + firstCutOff);

                        } else {
                            // The store is taken from STORE_NAME without regard to case. It is
                            // used as the storeName query value and, in lowercase, to accept
                            // scanned URLs.
                            String tempStore = "Kmart";

                            if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears")) {
                                tempStore = "Sears";
                            }

                            Log.i("SCAN", "barcode returned is:" + barcode);
                            // The barcode is added to the path as scanned, with no encoding.
                            String apiUrl = RoutingConstants.API_INDEX
                                    + RoutingConstants.API_SERVER + sUt.strById(R.string.SCAN_API)
                                    + barcode + "?storeName=" + tempStore;

                            // Codes with http reaching this point have already passed
                            // checkValidHttpStoreUrl.
                            if (barcode.contains("http")) {
                                if (barcode.contains(tempStore.toLowerCase())) {
                                    finishScan(barcode);
                                } else {
                                    displayAlertDialog(barcode);
                                }
                            } else {
                                // The lookup runs through ScanTask. Its onPostExecute either
                                // navigates or shows the alert.
                                new ScanTask(getActivity(), apiUrl, barcode).execute();
                                Log.i("test", "barcode from onactresult of search is " + barcode);
                            }

                        }
                    }
                }
            }
        }
    }


    /**
     * Any string without "http" passes. An http string passes only if it contains the default_url
     * resource, and a failing one also shows the alert before false is returned.
     */
    boolean checkValidHttpStoreUrl(String url) {

        if (url.contains("http")) {

            if (url.contains(getString(R.string.default_url))) {
                return true;
            } else {
                displayAlertDialog(url);
                return false;
            }
        }

        return true;
    }

    public void finishScan(String scanResUrl) {
        Log.i("SCAN", "scanurl from finishscan is " + scanPdpUrl);
        // When the fragment is detached, the scan result is dropped without navigating.
        if (getActivity() != null) {
            ((MenuDrawerActivity) getActivity()).onScanClicked(scanResUrl);
        }
    }

    /**
     * The ScanParser is created in onPreExecute on the UI thread and does the request in
     * serviceAPI. getUrl returns null because the parser builds its own request. onPostExecute
     * ignores the task's model and reads the parser's result.
     */
    public class ScanTask extends SALApiTask {
        ScanParser scP;
        String scanTaskUrl = "";
        String result = "";
        Context context;

        public ScanTask(Context c, String url, String barcode) {
            context = c;
            scanTaskUrl = url;
            result = barcode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            scP = new ScanParser(scanTaskUrl, context, result);
        }

        @Override
        protected void onPostExecute(SALResponseModel result) {
            scanPdpUrl = "";
            scanPdpUrl = scP.returnItems();

            Log.i("SCANTASK TEST", "itemsList from SCANASYNCTASK are: " + scanPdpUrl);

            // The alert is shown when the parser gives null, or when its URL contains
            // "search_results" or "null". For example, a URL containing "search_results" shows the
            // alert instead of opening.
            if (scP.returnItems() == null || scanPdpUrl.contains("search_results") || scanPdpUrl.contains("null")) {
                displayAlertDialog(this.result);
            } else {
                finishScan(scanPdpUrl);
            }
        }

        @Override
        protected RestClientResponseModel serviceAPI() {
            try {
                // A JSON failure is printed and null is returned in place of a response model.
                return scP.dov1Parsing(getRequestHeaders());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected String getUrl() {
            // No URL is given here because the parser made the request.
            return null;
        }
    }

    public void displayAlertDialog(String url) {
        // When the fragment is detached, the method returns before logging analytics or showing
        // anything.
        if (getActivity() == null) {
            return;
        }
        OmnitureUtils.trackBarcodeScanErrorPageView("scan page", "scan page",url, getContext().getString(R.string.alert_barcode_title), getContext().getString(R.string.alert_barcode_message));
        AlertDialog.Builder alertdialog = new AlertDialog.Builder(getActivity());
        alertdialog.setTitle(getContext().getString(R.string.alert_barcode_title));
        alertdialog.setMessage(getContext().getString(R.string.alert_barcode_message));
        // The neutral button's listener is empty, so it only closes the dialog.
        alertdialog.setNeutralButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        AlertDialog alert = alertdialog.create();
        alert.show();

    }

    private void sendSearchRequest(String text) {

        // For STORE_NAME "Sears" and text "tv", the path is
        // m.dordavia.com/search=tv?storeOrigin=Sears&filterShipping=Layaway&filterList=filterShipping|storeOrigin.
        String storeUrl = AndroidConstants.STORE_NAME.toLowerCase() + ".com";
        ((MenuDrawerActivity) getActivity()).showSearchResultFragment(text, "m." + storeUrl + "/search=" + text + "?storeOrigin="+ AndroidConstants.STORE_NAME +"&filterShipping=Layaway&filterList=filterShipping|storeOrigin");
    }


    /**
     * Method to set layaway banner
     */
    public void setLayawayBanner(JSONObject jsonObject){
        try {
            // A null or empty object leaves the banner hidden. Each banner inside its date window
            // sets the image and click URL, so with two current banners the second one's values
            // remain.
            if(jsonObject != null && jsonObject.length() > 0) {
                for(int i = 0; i < jsonObject.getJSONArray("banners").length(); i++) {
                    JSONObject jsonObj = jsonObject.getJSONArray("banners").getJSONObject(i);
                    String startDate = jsonObj.getString("startDate");
                    String endDate = jsonObj.getString("endDate");
                    // Util.isDisplayBanner decides from the two date strings whether this entry is
                    // current.
                    boolean showBanner = Util.isDisplayBanner(startDate, endDate);
                    if(showBanner){
                        layawayBanner.setVisibility(View.VISIBLE);
                        ImageView layawayBanner = this.layawayBanner.findViewById(R.id.layaway_banner);
                        Picasso.get().load(jsonObj.getString("imageUrl")).into(layawayBanner);
                        // The click listener is attached only here, so the banner ignores taps
                        // until a current banner is shown.
                        this.layawayBanner.setOnClickListener(this);
                        layawayBannerClickURL = jsonObj.getString("clickAction");
                    }
                }
            }
        } catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Method to call network to get layaway banner
     * @return JSONobject
     */
    private JSONObject getLayawayBanner(){

        // Starts as null so that a failed request returns null to onPostExecute.
        JSONObject jsonObject = null;
        try {
            // This is a blocking network call, so the method is only called from doInBackground.
            RestClientResponseModel response = RestClient.httpGet(getString(R.string.asap_core_url) + getString(R.string.asap_layaway_banner_path));

            if (response != null && response.responseCode == 200) {
                jsonObject = new JSONObject(response.responseString);
                // The response is narrowed first to the "android" object and then to the key for
                // the current store.
                jsonObject =  jsonObject.getJSONObject("android");
            }
            // Any failure ends in the catch and yields null, including a response that is missing
            // or not 200, where jsonObject is still null here.
            if(AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")){
                jsonObject = jsonObject.getJSONObject("sears");
            } else {
                jsonObject = jsonObject.getJSONObject("kmart");
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return jsonObject;
    }

    private void getLayawayProgramDetails() {


        // The task is made with the fragment's context. Its onPostExecute puts the response string
        // into the accordion created in onCreateView.
        LayawayDetailsTask task = new LayawayDetailsTask(this.getContext()){

            @Override
            protected void onPostExecute(DapResponseModel dapResponseModel)
            {
                layawayProgramDetailsAccordion.setDetails(dapResponseModel.getResponseString());
            }
        };

        task.execute();
    }
}
