/*
 * Builds and drives the layaway section of a product page: it reads the product JSON to decide
 * whether layaway applies, inflates a view stub, and shows the item price plus a fixed contract
 * fee split into four payments. Two dialogs show a payment breakdown and a FAQ. The add button
 * starts an asynchronous chain that gets a session and cart id, finds or creates a list named
 * "layaway", checks it for the product, and then adds it. The cart id is saved in the default
 * shared preferences under "cartid", and the progress dialog, the cached list and the
 * hasLayawayList flag are shared by all the chain's callbacks.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.Parser.GenericResponseParser;
import com.android.sears.corenative.components.Accordion;
import com.android.sears.corenative.components.Dialog;
import com.android.sears.corenative.list.ListContracts;
import com.android.sears.corenative.list.ListNetworkOpsImpl;
import com.android.sears.corenative.list.modal.List;
import com.android.sears.corenative.list.modal.Lists;
import com.android.sears.corenative.modals.LeasingOnlinePrice;
import com.android.sears.corenative.modals.cart.CartModel;
import com.android.sears.corenative.modals.login.SignInModel;
import com.android.sears.corenative.tasks.sal.cart.AuthenticateTask;
import com.android.sears.corenative.tasks.sal.cart.CurrentCartTask;
import com.android.sears.corenative.tasks.sal.cart.GetCartIdTask;
import com.android.sears.corenative.tasks.sal.pdp.AddToLayawayListTask;
import com.android.sears.corenative.tasks.sal.pdp.CreateLayawayListTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.login.presenter.LoginPresenter;
import com.android.sears.webinterface.MainWebInterface;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dordavia.android.R;

import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LayawayViewBuilder {

    public static final String TAG = "LayawayViewBuilder";
    /**
     * One progress dialog is reused by every step of the add chain; whichever step ends the chain,
     * by success, error toast or duplicate alert, dismisses it.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Created with no parent, so it can only be inflated after the view returned by getLayawayView
     * has been added to a layout.
     */
    private final ViewStub layawayStub;

    /**
     * Fifty-six days is four two-week periods, the same count the payment total is divided by in
     * setupLayaway.
     */
    private static final int LAYAWAY_FULFILLMENT_DAYS = 56;
    private static final int LAYAWAY_DOWN_PAYMENT = 0;
    private static final int LAYAWAY_CONTRACT_FEE = 5;
    private BaseActivity context;
    private JsonObject productDetails;
    /**
     * Either the final price or the regular price, chosen in setLayawayData; totalAmount and
     * layawayPaymentAmount are derived from it.
     */
    private BigDecimal itemPrice;
    private BigDecimal layawayPaymentAmount;
    private BigDecimal totalAmount;
    private View layawayView;
    private TextView layawayPayment;
    private TextView layawayPaymentAmountView;
    private IAddToLayawayCallBack addToLayawayCallBack;
    /**
     * Cached result of checkForLaywayList or createLayawayList, then searched for the product by
     * checkAddToLayawayListTask.
     */
    private List laywayList;
    /**
     * Once set true by a list lookup it is never reset, so later cart-id callbacks skip the list
     * lookup and go straight to the duplicate check.
     */
    private Boolean hasLayawayList = false;

    public LayawayViewBuilder(BaseActivity context) {
        this.context = context;
        layawayStub = new ViewStub(context, R.layout.pdp_layaway);
        mProgressDialog = new ProgressDialog(context);
    }

    /**
     * Inflates at most once, and only when the stub has been attached to a parent; otherwise it
     * returns and leaves the view and its text fields null.
     */
    private void inflateLayawayView() {
        if (layawayView == null) {
            if (layawayStub.getParent() == null) {
                return;
            }

            // ViewStub.inflate replaces the stub in its parent, so from here on getLayawayView
            // returns the real view.
            layawayView = layawayStub.inflate();
            init();
        }
    }

    /**
     * Must run right after inflation, because the listeners and text fields exist only once
     * layawayView is set.
     */
    private void init() {
        layawayPayment = layawayView.findViewById(R.id.layaway_payment);
        layawayPaymentAmountView = layawayView.findViewById(R.id.layaway_payment_amount);
        setClickListeners();
    }

    private void setClickListeners() {
        layawayView.findViewById(R.id.layaway_learn_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLayawayLearnMoreDialog();
            }
        });

        layawayView.findViewById(R.id.layaway_payment_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLayawayPaymentDetailsDialog();
            }
        });

        layawayView.findViewById(R.id.add_to_layaway).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToLayaway();
            }
        });
    }

    /**
     * Before inflation this returns the stub so the caller can place it in a layout; that
     * placement is what lets inflateLayawayView succeed later.
     */
    public View getLayawayView() {
        if (layawayView == null) {
            return layawayStub;
        }

        return layawayView;
    }

    /**
     * Must be set before a successful add, since fireAddToLayawayListTask calls it without a null
     * check.
     */
    public void setAddToLayawayCallBack(IAddToLayawayCallBack callback) {
        this.addToLayawayCallBack = callback;
    }

    /**
     * Only this method inflates the view, so it has to run before updateLayawayDataForInstorePrice
     * can show anything.
     */
    public void setLayawayData(JsonObject productDetails) {

        if (isLayawayApplicable(productDetails)) {
            inflateLayawayView();

            // Kept for the later network steps, which read partNum and storeId from it.
            this.productDetails = productDetails;
            BigDecimal regularPrice = productDetails.getAsJsonObject("price")
                    .get("regularPrice")
                    .getAsBigDecimal();
            BigDecimal finalPrice = productDetails.getAsJsonObject("price")
                    .get("finalPrice")
                    .getAsBigDecimal();

            // The final price is used only when it is above zero and not above the regular price.
            // For example, regular 100 with final 80 gives 80; a final price of 0 or 120 leaves
            // 100.
            this.itemPrice = regularPrice;
            int priceCompareZeroResult = finalPrice.compareTo(BigDecimal.valueOf(0));
            int priceCompareResult = finalPrice.compareTo(regularPrice);

            if (priceCompareZeroResult > 0 && priceCompareResult <= 0) {
                this.itemPrice = finalPrice;
            }

            // Contract fee 5 is added, so an item priced 95.00 gives a total of 100.00.
            totalAmount = itemPrice.add(BigDecimal.valueOf(LAYAWAY_CONTRACT_FEE));
            setupLayaway();
            if (layawayView != null) {
                layawayView.setVisibility(View.VISIBLE);
            }
        } else if (layawayView != null) {
            layawayView.setVisibility(View.GONE);
        }
    }
    /**
     * Same price rule as setLayawayData, but the prices come from the in-store price object when
     * one is given; it does not inflate the view, so without an earlier inflation only the stored
     * amounts change.
     */
    public void updateLayawayDataForInstorePrice(JsonObject productDetails, LeasingOnlinePrice instorePrice){

        // The check still uses the product JSON, so layaway applicability does not depend on the
        // in-store price.
        if(isLayawayApplicable(productDetails)) {
            LeasingOnlinePrice nwPriceObject = new LeasingOnlinePrice();
            if (instorePrice != null)
                nwPriceObject = instorePrice;


            this.productDetails = productDetails;
            BigDecimal regularPrice;
            BigDecimal finalPrice;
            if(instorePrice != null) {
                regularPrice = new BigDecimal(nwPriceObject.getRegularPrice());
                finalPrice = new BigDecimal(nwPriceObject.getFinalPrice());
            }else{
                regularPrice = productDetails.getAsJsonObject("price")
                        .get("regularPrice")
                        .getAsBigDecimal();
                finalPrice = productDetails.getAsJsonObject("price")
                        .get("finalPrice")
                        .getAsBigDecimal();
            }

            this.itemPrice = regularPrice;
            int priceCompareZeroResult = finalPrice.compareTo(BigDecimal.valueOf(0));
            int priceCompareResult = finalPrice.compareTo(regularPrice);

            if (priceCompareZeroResult > 0 && priceCompareResult <= 0) {
                this.itemPrice = finalPrice;
            }

            totalAmount = itemPrice.add(BigDecimal.valueOf(LAYAWAY_CONTRACT_FEE));
            setupLayaway();

            if(layawayView!=null)
            {
                layawayView.setVisibility(View.VISIBLE);
            }

        }else{
            if(layawayView!=null)
            {
                layawayView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Layaway applies only when layawayInd is true, both prices are present and not JSON null, and
     * the seller's soldBy equals the store string ignoring case. layawayInd is read outside any
     * try block, so the product JSON must carry it.
     */
    private boolean isLayawayApplicable(JsonObject productDetails) {
        // Stays empty when there is no defaultSeller, and an empty value never matches the store
        // string.
        String soldBy = "";

        if (productDetails != null) {
            try {
                if(productDetails.has("defaultSeller")){
                     soldBy = productDetails.getAsJsonObject("defaultSeller").get("soldBy")
                            .getAsString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        boolean hasPriceInfo = false;
        if (productDetails != null) {

            try {
                JsonElement regularPriceElement = productDetails.getAsJsonObject("price").get("regularPrice");
                JsonElement finalPriceElement = productDetails.getAsJsonObject("price").get("finalPrice");
                boolean hasRegularPrice = !(regularPriceElement.isJsonNull());
                boolean hasFinalPrice = !(finalPriceElement.isJsonNull());
                hasPriceInfo = hasRegularPrice && hasFinalPrice;

            } catch (Exception exception) {
                // A missing price object or price field lands here and leaves hasPriceInfo false,
                // so layaway is hidden.
                FirebaseCrashlytics.getInstance().recordException(exception);
            }


            boolean isLayawayEnabled = productDetails.get("layawayInd")
                    .getAsBoolean();

            if (isLayawayEnabled && hasPriceInfo && soldBy.equalsIgnoreCase(context.getString(R.string.store))) {
                try {
                    String store_name_constant = AndroidConstants.STORE_NAME;
                    // For this store-name value only, products whose distributionCenter is "DDC"
                    // (ignoring case) are excluded; any exception while reading that field falls
                    // through to return true.
                    if (store_name_constant.equalsIgnoreCase("kmart")) {
                        String distributionCenter = productDetails.get("distributionCenter").getAsString();
                        if (distributionCenter.equalsIgnoreCase("DDC"))
                            return false;
                        else
                            return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Expects totalAmount to be set. The division by 4 is always exact, so it cannot throw: 100.00
     * minus a zero down payment, divided by 4, gives 25.00, shown as "$25.00".
     */
    private void setupLayaway() {
        try {
            layawayPaymentAmount = totalAmount.subtract(new BigDecimal(LAYAWAY_DOWN_PAYMENT)).divide
                    (new BigDecimal(4));
            String layaway_payments = context.getString(R.string.layaway_payments);
            // Null checks cover the case where the stub was never inflated; the amounts are still
            // stored for the calculator dialog.
            if (layawayPayment != null) {
                layawayPayment.setText(String.format("%s", layaway_payments));
            }
            if (layawayPaymentAmountView != null) {
                layawayPaymentAmountView.setText("$" + String.format("%.2f", layawayPaymentAmount));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The bundle keys here must match those read in LayawayCalculator.populateBodyView, which
     * casts them back to BigDecimal.
     */
    private void openLayawayPaymentDetailsDialog() {
        Bundle arguments = new Bundle();
        arguments.putSerializable("itemPrice", itemPrice);
        arguments.putSerializable("totalAmount", totalAmount);
        arguments.putSerializable("layawayPaymentAmount", layawayPaymentAmount);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams")
        View layawayCalculatorView = inflater.inflate(R.layout.pdp_layaway_calculator, null);

        LayawayCalculator layawayCalculator = new LayawayCalculator();
        layawayCalculator.setArguments(arguments);
        layawayCalculator.initDialog(Dialog.DIALOG_TYPE.LAYER, layawayCalculatorView, "Layaway Calculator");
        layawayCalculator.show(context.getFragmentManager(), "All About Layaway");
    }

    private void openLayawayLearnMoreDialog() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams")
        View layawayLearnMore = inflater.inflate(R.layout.pdp_layaway_learn_more, null);

        LayawayLearnMoreDialog layawayLearnMoreDialog = new LayawayLearnMoreDialog();
        layawayLearnMoreDialog.initDialog(Dialog.DIALOG_TYPE.LAYER, layawayLearnMore, "All About Layaway");
        layawayLearnMoreDialog.show(context.getFragmentManager(), "All About Layaway");
    }

    /**
     * Picks the entry point of the chain. With no session and no saved cart, it authenticates
     * first. With a session but no cart, it loads the member's current cart or creates a cart id.
     * When a cart id is already saved, it goes straight to the list lookup whether or not there is
     * a session.
     */
    private void addToLayaway() {
        mProgressDialog.setMessage(context.getString(R.string.adding_to_layaway));
        mProgressDialog.show();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String cartId = sharedPreferences.getString("cartid", "");
        if ((MainWebInterface.sessionId.isEmpty() && (cartId.isEmpty()))) {
            fireAuthenticateAPI();
        } else if (!MainWebInterface.sessionId.isEmpty() && cartId.isEmpty()) {
            if (IRPSessionUtils.isMemberLoggedIn()) {
                getCurrentCartId();
            } else {
                fireGetCartIdAPI();
            }
        } else {
            checkForLaywayList(cartId);
        }
    }

    /**
     * Accepts 200 or 409 only when the response is a CartModel and saves its cart id. Any other
     * result clears the saved id and falls back to fireGetCartIdAPI.
     */
    private void getCurrentCartId() {
        new CurrentCartTask() {/* to fetch Current cartId for member sessions*/
            @Override
            protected void onPostExecute(SALResponseModel responseModel) {
                super.onPostExecute(responseModel);
                if (responseModel != null) {
                    SharedPreferences.Editor prefEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    int responseCode = responseModel.getResponseCode();
                    if ((responseCode == 200 || responseCode == 409) && responseModel instanceof CartModel) {
                        CartModel cartModel = (CartModel) responseModel;
                        prefEditor.putString("cartid", cartModel.getCartId());
                        prefEditor.apply();
                        // Skips the list fetch when an earlier lookup on this builder already
                        // found the layaway list.
                        if (hasLayawayList) {
                            checkAddToLayawayListTask(cartModel.getCartId());
                        } else {
                            checkForLaywayList(cartModel.getCartId());
                        }
                        Log.e(TAG, "cartId : " + cartModel.getCartId());
                    } else {
                        prefEditor.putString("cartid", "").apply();
                        fireGetCartIdAPI();
                    }
                } else {
                    fireGetCartIdAPI();
                }
            }
        }.execute();
    }

    /**
     * On 200 it goes on to fireGetCartIdAPI; any other code or a null response ends the chain with
     * the generic layaway error toast.
     */
    private void fireAuthenticateAPI() {
        new AuthenticateTask() {
            @Override
            protected void onPostExecute(SALResponseModel responseModel) {
                super.onPostExecute(responseModel);
                if (responseModel != null) {
                    if (responseModel.getResponseCode() == 200) {
                        SignInModel signInModel = (SignInModel) responseModel;
                        fireGetCartIdAPI();
                    } else {
                        // response error
                        Log.e(TAG, "error code : " + responseModel.getErrorCode() + " msg=" + responseModel.getErrorMessage());
                        mProgressDialog.dismiss();
                        Toast.makeText(context, context.getResources().getString(R.string.add_to_layaway_error_msg), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // no response received
                    Log.e(TAG, "Result is null");
                    mProgressDialog.dismiss();
                    Toast.makeText(context, context.getResources().getString(R.string.add_to_layaway_error_msg), Toast.LENGTH_LONG).show();
                }
            }
        }.execute();
    }

    /**
     * 200 or 201 saves the new cart id and continues as getCurrentCartId does. 403
     * re-authenticates, and that calls this method again on success. Other codes end the chain
     * with an error toast.
     */
    private void fireGetCartIdAPI() {
        new GetCartIdTask() {
            @Override
            protected void onPostExecute(SALResponseModel responseModel) {
                super.onPostExecute(responseModel);
                if (responseModel != null) {
                    String cartId = "";
                    if (responseModel.getResponseCode() == 200 || responseModel.getResponseCode() == 201) {
                        CartModel cartModel = (CartModel) responseModel;
                        cartId = cartModel.getCartId();
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                        SharedPreferences.Editor prefEditor = sharedPreferences.edit();
                        prefEditor.putString("cartid", cartId);
                        prefEditor.apply();
                        if (hasLayawayList) {
                            checkAddToLayawayListTask(cartId);
                        } else {
                            checkForLaywayList(cartId);
                        }
                        Log.e(TAG, "cartId : " + cartId);
                    } else if (responseModel.getResponseCode() == 403) {
                        fireAuthenticateAPI();
                    } else {
                        // response error
                        Log.e(TAG, "error code :" + responseModel.getErrorCode() + " msg=" + responseModel.getErrorMessage());
                        mProgressDialog.dismiss();
                        Toast.makeText(context, context.getResources().getString(R.string.add_to_layaway_error_msg), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // no response received
                    Log.e(TAG, "Result is null");
                    mProgressDialog.dismiss();
                    Toast.makeText(context, context.getResources().getString(R.string.add_to_layaway_error_msg), Toast.LENGTH_LONG).show();
                }
            }
        }.execute();
    }

    /**
     * Fetches all lists, including layaway. A 404 is treated as "no lists yet" and leads to
     * creating the layaway list; other non-200 codes end the chain.
     */
    private void checkForLaywayList(final String cartId)
    {
        new ListNetworkOpsImpl().retrieveAllListsincludingLayaway(false, new ListContracts.NetworkListener() {

            @Override
            public void onStart() {
                mProgressDialog.onStart();
            }

            @Override
            public void onCompletion(SALResponseModel responseModel) {
                if (responseModel.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    Lists lists = (Lists) responseModel;

                    // Matches names ignoring case; if several lists match, the last one wins.
                    for (List list : lists.getList())
                        if (list.getListName().equalsIgnoreCase("layaway")) {
                            laywayList = list;
                            hasLayawayList = true;
                        }

                    if (hasLayawayList)
                        checkAddToLayawayListTask(cartId);
                    else
                        createLayawayList(cartId);
                } else if (responseModel.getResponseCode() == 404) {
                    createLayawayList(cartId);
                } else {
                    mProgressDialog.dismiss();
                    Toast.makeText(context, "Sorry , Unable to fetch all Lists at this moment, Please Try again later", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The storeId from productDetails is passed to the task. On 201 the response body is parsed
     * into the cached list before the duplicate check; 403 re-authenticates, and 401, 400 or any
     * other code ends the chain with a toast matched to the code.
     */
    private void createLayawayList(final String cartId) {
        new CreateLayawayListTask() {

            @Override
            protected void onPostExecute(SALResponseModel responseModel) {
                super.onPostExecute(responseModel);
                if (responseModel.getResponseCode() == 201) {
                   GenericResponseParser parser = new GenericResponseParser();
                    laywayList = parser.parse(List.class,responseModel.getResponseString());
                    checkAddToLayawayListTask(cartId);

                } else if (responseModel.getResponseCode() == 403) {
                    fireAuthenticateAPI();
                }else if(responseModel.getResponseCode()==401) {
                    mProgressDialog.dismiss();
                    Toast.makeText(context, context.getResources().getString(R.string.authenticationfailure), Toast.LENGTH_LONG).show();
                }else if (responseModel.getResponseCode()==400){
                    mProgressDialog.dismiss();
                    Toast.makeText(context, context.getResources().getString(R.string.bad_request), Toast.LENGTH_LONG).show();
                }else{
                    mProgressDialog.dismiss();
                    Toast.makeText(context, context.getResources().getString(R.string.add_to_layaway_error_msg), Toast.LENGTH_LONG).show();
                }
            }
        }.execute(productDetails.get("storeId").getAsString());
    }

    /**
     * When no list is cached this goes back to creating one; when the list has no items it adds at
     * once.
     */
    private void checkAddToLayawayListTask(final String cartId) {
        Boolean itemAlready = false;
        if (laywayList != null) {
            if (laywayList.getItems() != null) {
                if (laywayList.getItems().contains(productDetails.get("partNum").getAsString())) {
                    itemAlready = true;
                }
                // Substring matching: a part number "123" is found in an item "A123B". This covers
                // the exact contains check above it as well.
                for (String str : laywayList.getItems()) {
                    if (str.contains(productDetails.get("partNum").getAsString())) {
                        itemAlready = true;
                    }
                }
                // On a duplicate the progress dialog stays open until the alert's button is
                // pressed, which dismisses both.
                if (itemAlready) {

                    AlertDialog.Builder builder;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
                    else
                        builder = new AlertDialog.Builder(context);
                    builder.setTitle("You’ve already added this item to your layaway")

                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    mProgressDialog.dismiss();
                                    dialog.dismiss();
                                }
                            })

                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else {
                    fireAddToLayawayListTask(cartId);
                }
            } else {
                fireAddToLayawayListTask(cartId);
            }

        } else {
            createLayawayList(cartId);
        }
    }

    /**
     * Takes productDetails and the fixed argument 1. On 200 it reports the session id and cart id
     * to the callback. Other codes show a toast, or re-authenticate on 403.
     */
    private void fireAddToLayawayListTask(final String cartId) {
        AddToLayawayListTask addToList = new AddToLayawayListTask(productDetails, 1) {
            @Override
            protected void onPostExecute(SALResponseModel responseModel) {
                super.onPostExecute(responseModel);
                if (responseModel.getResponseCode() == 200) {
                    addToLayawayCallBack.onAddToLayawaySuccess(MainWebInterface.sessionId, cartId);

                    // For guests the session token and cart id are copied into static fields on
                    // LoginPresenter, where other code can read them.
                    if (!(IRPSessionUtils.isMemberLoggedIn())) {
                        LoginPresenter.guestSessionId = IRPSessionUtils.getIRPSessionToken();
                        LoginPresenter.guestCartId = cartId;
                    }
                } else if (responseModel.getResponseCode() == 403) {
                    fireAuthenticateAPI();
                }else if(responseModel.getResponseCode()==401) {
                    Toast.makeText(context, context.getResources().getString(R.string.authenticationfailure), Toast.LENGTH_LONG).show();
                }else if (responseModel.getResponseCode()==400){
                    Toast.makeText(context, context.getResources().getString(R.string.bad_request), Toast.LENGTH_LONG).show();
                }
                else{
                    Toast.makeText(context, context.getResources().getString(R.string.add_to_layaway_error_msg), Toast.LENGTH_LONG).show();
                }
                // Runs for every response code, including 403, so the progress dialog closes even
                // while re-authentication goes on.
                mProgressDialog.dismiss();
            }
        };
        addToList.execute();
    }

    /**
     * Fills the breakdown rows from the arguments bundle built in openLayawayPaymentDetailsDialog;
     * populateBodyView depends on that bundle being set before show.
     */
    public static class LayawayCalculator extends Dialog {
        private LinearLayout layawayCalculatorView;

        public void populateBodyView() {
            layawayCalculatorView = (LinearLayout) getDialogBodyView();

            Bundle arguments = getArguments();

            setItemPrice((BigDecimal) arguments.getSerializable("itemPrice"));
            // The int contract fee widens to float here, so it is shown as "$5.00".
            setContractFee(LAYAWAY_CONTRACT_FEE);
            setTotalAmount((BigDecimal) arguments.getSerializable("totalAmount"));
            setDownPayment();
            setBiWeeklyPayment((BigDecimal) arguments.getSerializable("layawayPaymentAmount"));
            setFulfillmentDate();
        }

        private void setItemPrice(BigDecimal itemPrice) {
            View itemPriceView = layawayCalculatorView.findViewById(R.id.itemPrice);
            setPaymentTitleValue(itemPriceView, getString(R.string.item_price), "$" + String.format("%.2f", itemPrice));
        }

        private void setContractFee(float contractFee) {
            View contractFeeView = layawayCalculatorView.findViewById(R.id.contractFees);
            setPaymentTitleValue(contractFeeView, getString(R.string.contract_fee), "$" + String.format("%.2f", contractFee));
        }

        private void setTotalAmount(BigDecimal totalAmount) {
            View totalAmountView = layawayCalculatorView.findViewById(R.id.totalAmount);
            setPaymentTitleValue(totalAmountView, getString(R.string.total_amount), "$" + String.format("%.2f", totalAmount));
        }

        private void setDownPayment() {
            View downPaymentView = layawayCalculatorView.findViewById(R.id.downPayment);
            // No amount is computed for the down payment; the row shows fixed text in its place.
            setPaymentTitleValue(downPaymentView, getString(R.string.down_payment), "see in checkout");
        }

        private void setBiWeeklyPayment(BigDecimal biWeeklyPayment) {
            View biWeeklyPaymentView = layawayCalculatorView.findViewById(R.id.biWeeklyPayment);
            setPaymentTitleValue(biWeeklyPaymentView, getString(R.string.bi_weekly_payment), "$" + String.format("%.2f", biWeeklyPayment));
        }

        /**
         * Today plus 56 days, formatted in the default locale; for example, a date of Jan 01 gives
         * Feb 26 of the same year.
         */
        private void setFulfillmentDate() {
            View contractFulfillmentDateView = layawayCalculatorView.findViewById(R.id.contractFulfillmentDate);

            Calendar c = Calendar.getInstance();
            c.setTime(new Date());
            c.add(Calendar.DATE, LAYAWAY_FULFILLMENT_DAYS);

            String fulfillmentDate = new SimpleDateFormat("MMM dd, yyyy").format(c.getTime());
            setPaymentTitleValue(contractFulfillmentDateView, getString(R.string.fulfillment_date), fulfillmentDate);
        }

        /**
         * Every breakdown row is an included layout with payment_title and payment_value text
         * views, and the title gets a trailing colon.
         */
        private void setPaymentTitleValue(View paymentElement, String title, String value) {
            ((TextView) paymentElement.findViewById(R.id.payment_title)).setText(title + ":");
            ((TextView) paymentElement.findViewById(R.id.payment_value)).setText(value);
        }
    }

    /**
     * Builds one expandable entry per FAQ question from two string arrays that are paired by
     * index.
     */
    public static class LayawayLearnMoreDialog extends Dialog {
        public LayawayLearnMoreDialog() {
        }

        @Override
        public void populateBodyView() {
            String[] layawayQuestions = getResources().getStringArray(R.array.layaway_questions);
            String[] layawayAnswers = getResources().getStringArray(R.array.layaway_answers);

            LinearLayout layawayAllAbout = (LinearLayout) getDialogBodyView();
            // This one LayoutParams instance, with 10dp top and bottom margins, is shared by every
            // entry.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            int topMargin = (int) getResources().getDimension(R.dimen.dimen_10dp);
            int bottomMargin = (int) getResources().getDimension(R.dimen.dimen_10dp);

            layoutParams.setMargins(0, topMargin, 0, bottomMargin);

            // The questions array sets the count, so the answers array must have at least as many
            // elements.
            for (int i = 0; i < layawayQuestions.length; i++) {
                Accordion layawayAccordion = getLayawayFAQAccordion(layawayQuestions[i], layawayAnswers[i]);
                View layawayFaqView = layawayAccordion.getAccordionView();
                layawayFaqView.setLayoutParams(layoutParams);
                layawayAllAbout.addView(layawayFaqView);
            }
        }

        /**
         * The answer is a plain TextView placed inside an accordion whose header is the question.
         */
        private Accordion getLayawayFAQAccordion(String title, String answer) {
            Accordion layawayQuestion = new Accordion(getActivity(), new SpannableString(title), Accordion.ACCORDION_TYPE.EXPAND);
            TextView layawayAnswer = new TextView(getActivity());
            layawayAnswer.setText(answer);
            layawayQuestion.insertView(layawayAnswer);
            return layawayQuestion;
        }
    }

    /**
     * Implemented by the host to react once the product has been added to the layaway list.
     */
    public interface IAddToLayawayCallBack {
        void onAddToLayawaySuccess(String irpSession, String cartId);
    }
}
