/*
 * Adds a gift-registry section to a product page. setGiftRegistry, only for a logged-in member,
 * replaces any running details task with a new one. That task parses the user's registries into
 * giftRegistryList and inflates the section only when the list is non-empty. Tapping "add to
 * registry" opens GiftRegistryDialog with that list and the quantity and part number from
 * setQueryData. For soft/hard line items it first requires all variants to be selected. The
 * dialog's onItemAdded reveals the "added" link, tagged with the registry id; tapping that link
 * opens the registry detail page in a web view.
 */
package com.android.sears.corenative.customviews.builders;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.customviews.builders.pdp.PdpViewBuilder;
import com.android.sears.corenative.customviews.builders.pdp.VariantViewBuilder;
import com.android.sears.corenative.fragment.pdp.GiftRegistryDialog;
import com.android.sears.corenative.tasks.sal.pdp.GiftRegistryTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.dordavia.android.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftRegistryViewBuilder implements View.OnClickListener, GiftRegistryDialog.IGiftRegistryCallBack {

    /**
     * Static, so it is shared by every instance; it is set when the detail web view is opened and
     * not reset in this class.
     */
    public static boolean isLoadingForGiftRegistry = false;
    private VariantViewBuilder variantViewBuilder;
    private ArrayList<JSONObject> giftRegistryList = new ArrayList<>();
    private int quantity;
    private String partNumber;
    private Context context;
    private boolean isSoftHardLine;
    /**
     * Created in code with no parent; inflation only works once the caller has added the stub from
     * getGiftRegistryView to a layout.
     */
    private final ViewStub giftRegistryStub;
    private View giftRegistryView;
    private TextView tvAddToRegistry;
    private TextView tvAdded;
    private IGiftRegistryCallBack giftRegistryCallBack;
    private GiftRegistryDetailsTask giftRegistryDetailsTask;

    public GiftRegistryViewBuilder(Context context) {
        this.context = context;
        giftRegistryStub = new ViewStub(context, R.layout.pdp_gift_registry);
    }

    /**
     * Inflates at most once: giftRegistryView guards repeat calls, and an inflated ViewStub leaves
     * its parent, so getParent then returns null.
     */
    public void inflateGiftRegistryView() {
        if (giftRegistryView == null) {
            if (giftRegistryStub.getParent() != null) {
                giftRegistryView = giftRegistryStub.inflate();
                init();
            }
        }
    }

    private void init() {
        tvAddToRegistry = giftRegistryView.findViewById(R.id.tv_add_to_registry);
        tvAdded = giftRegistryView.findViewById(R.id.tv_added);
        tvAddToRegistry.setOnClickListener(this);
        tvAdded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Navigate to Registry Details WebView
                String mTag = (String) view.getTag();
                // The tag read here is the registry id stored by onItemAdded.
                String urlToLoad = RoutingConstants.API_INDEX + "registry/detail/" + mTag;
                isLoadingForGiftRegistry = true;
                ((BaseActivity) context).loadWebView(urlToLoad);
            }
        });
        tvAdded.setText(
                PdpViewBuilder.getSpannableText(context, context.getString(R.string.pdp_gift_registry_item_added),
                        "Your Registry!"));
    }


    /**
     * Returns the stub itself, not the inflated view, for the caller to place in its hierarchy.
     */
    public View getGiftRegistryView() {
        return giftRegistryStub;
    }

    public void setGiftRegistryCallback(IGiftRegistryCallBack iGiftRegistryCallBack) {
        giftRegistryCallBack = iGiftRegistryCallBack;
    }

    @Override
    public void onClick(View view) {
        // For soft/hard line items, a non-null result from isAllVariantSelected stops the dialog
        // and asks the callback to flag the unselected variants. That path needs
        // setGiftRegistryCallback to have been called.
        if (isSoftHardLine) {
            if (variantViewBuilder != null) {
                if (variantViewBuilder.isAllVariantSelected() != null) {
                    giftRegistryCallBack.showUnSelectedVariants();
                    return;
                }
            }
        }
        GiftRegistryDialog dialog = new GiftRegistryDialog();
        dialog.setGiftRegistryCallBack(this);
        // Uses the current quantity, so updateQuantity calls made before the tap are reflected
        // here.
        dialog.init(context, giftRegistryList, quantity, partNumber);
        dialog.show(((BaseActivity) context).getFragmentManager(), "Gift Registry Dialog");


    }

    public void setQueryData(int quantity, String partNumber, boolean isSoftHardLine) {
        this.quantity = quantity;
        this.partNumber = partNumber;
        this.isSoftHardLine = isSoftHardLine;
    }

    public void updateQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setVariantViewBuilder(VariantViewBuilder variantViewBuilder) {
        this.variantViewBuilder = variantViewBuilder;
    }

    public void setGiftRegistry() {

        // The store string resource is the only argument passed to the task.
        String libToken = context.getString(R.string.store);

        // Guests get no request, so the section is never inflated for them.
        if (IRPSessionUtils.isMemberLoggedIn()) {
            // Cancelling the previous task keeps an older response from refilling the list after a
            // newer request starts.
            if (giftRegistryDetailsTask != null) {
                giftRegistryDetailsTask.cancel(true);
                giftRegistryDetailsTask = null;

            }
            giftRegistryDetailsTask = new GiftRegistryDetailsTask();
            giftRegistryDetailsTask.execute(libToken);
        }
    }

    public void setViewToDefault() {
        if (tvAdded != null) {
            tvAdded.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemAdded(String id) {
        // Relies on init having set tvAdded, which holds because the dialog can only be opened
        // from the inflated section.
        tvAdded.setVisibility(View.VISIBLE);
        tvAdded.setTag(id);
    }


    private class GiftRegistryDetailsTask extends GiftRegistryTask {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(SALResponseModel sALResponseModel) {
            super.onPostExecute(sALResponseModel);
            // Any response code other than 200 leaves the list and the view unchanged.
            if (sALResponseModel.getResponseCode() == 200) {
                try {
                    JSONObject userResponse = new JSONObject(sALResponseModel.getResponseString());
                    // A missing "user" object throws and is caught below. A missing
                    // "registryDetails" or "userRegistries" leaves the earlier list in place.
                    JSONObject userJSONObject = userResponse.getJSONObject("user");
                    JSONObject userRegistry = userJSONObject.optJSONObject("registryDetails");
                    JSONArray userRegistries = userJSONObject.optJSONArray("userRegistries");
                    if (userRegistries != null && userRegistry != null) {
                        giftRegistryList.clear();
                        for (int i = 0; i < userRegistries.length(); i++) {
                            // Each entry in userRegistries is a key into registryDetails. The
                            // matching object gets that key written under "id", so each list item
                            // carries its own id.
                            String registryUnitKey = (String) userRegistries.get(i);
                            JSONObject registryPerson = userRegistry.getJSONObject(registryUnitKey);
                            registryPerson.put("id", registryUnitKey);
                            giftRegistryList.add(registryPerson);
                        }
                    }
                    // The list is cleared before each refill, so repeated calls do not duplicate entries.
                    if (giftRegistryList != null && giftRegistryList.size() > 0) {
                        inflateGiftRegistryView();
                    }

                } catch (JSONException e) {
                    // A failure partway through the loop leaves the list cleared and only partly
                    // refilled, and the view is not inflated by this call.
                    e.printStackTrace();
                    Logger.d("TAG_PDP", "JSON Parsing for GiftRegistryDetailsTask failed");
                }
            }
        }
    }

    /**
     * Implemented by the host to show which variants still need selecting.
     */
    public interface IGiftRegistryCallBack {
        void showUnSelectedVariants();
    }
}
