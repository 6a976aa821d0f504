/*
 * Shows a modal list of gift registries and, when the user taps one, sends a request that adds the
 * given part number and quantity to that registry. init inflates the list, stores the part number
 * and quantity, and hands the view and title to initDialog. A tap cancels any pending add request
 * and starts a new one. When that request finishes it either opens a confirmation dialog, closes
 * this dialog and notifies the optional callback, or shows a failure toast. onDestroy cancels a
 * request still in flight.
 */
package com.android.sears.corenative.fragment.pdp;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.adapters.generic.SpacesItemDecoration;
import com.android.sears.corenative.adapters.pdp.PdpGiftRegistryAdapter;
import com.android.sears.corenative.components.Dialog;
import com.android.sears.corenative.tasks.sal.pdp.AddToGiftRegistryTask;
import com.dordavia.android.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftRegistryDialog extends Dialog {

    private View view;
    /**
     * Each entry must carry an "id" string, which is read when the entry is tapped.
     */
    ArrayList<JSONObject> giftRegistryList;
    private String partNumber;
    private int quantity;
    /**
     * Holds at most one pending request; a new tap replaces it and onDestroy clears it.
     */
    private AddToRegistryTask addToRegistryTask;
    /**
     * Optional; when it is null, a successful add simply notifies no one.
     */
    private IGiftRegistryCallBack giftRegistryCallBack;

    public void setGiftRegistryCallBack(IGiftRegistryCallBack giftRegistryCallBack) {
        this.giftRegistryCallBack = giftRegistryCallBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setBodyBackground(R.color.default_gray);
        return view;
    }

    /**
     * context is used for inflation, strings and dimensions. partNumber is final because the click
     * listener captures it, while quantity is read from the field when the tap happens.
     */
    public void init(final Context context, ArrayList<JSONObject> giftRegistryList, int quantity, final String partNumber) {
        view = LayoutInflater.from(context).inflate(R.layout.pdp_gift_registry_list_layout, null);
        RecyclerView recyclerView = view.findViewById(R.id.rv_gift_registry);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        this.giftRegistryList  = giftRegistryList;
        this.quantity = quantity;
        this.partNumber = partNumber;
        PdpGiftRegistryAdapter adapter = new PdpGiftRegistryAdapter(this.giftRegistryList);
        adapter.setMyItemClickListener(new PdpGiftRegistryAdapter.IMyItemClickListener() {
            @Override
            public void onItemClick(JSONObject giftRegistry) {
                try {
                    // Cancelling first means that with rapid taps only the latest selection's
                    // request reports a result.
                    if (addToRegistryTask != null) {
                        addToRegistryTask.cancel(true);
                        addToRegistryTask = null;
                    }

                    addToRegistryTask = new AddToRegistryTask();
                    // Keep the registry id second, because onPostExecute passes urlParams[1] on as
                    // the id of the registry the item was added to.
                    addToRegistryTask.execute(context.getString(R.string.store),
                            giftRegistry.getString("id"),
                            partNumber, String.valueOf(GiftRegistryDialog.this.quantity));
                } catch (JSONException e) {
                    // A registry without "id" throws before execute runs, so no request is sent
                    // for that tap, though any earlier request has already been cancelled.
                    e.printStackTrace();
                }
            }
        });
        // Spacing comes from dimension resources in pixels; the int casts truncate fractional
        // values.
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration((int)context.getResources().getDimension(R.dimen.dimen_5dp),(int)
        context.getResources().getDimension(R.dimen.dimen_10dp));
        recyclerView.addItemDecoration(spacesItemDecoration);
        recyclerView.setAdapter(adapter);
        initDialog(DIALOG_TYPE.MODAL, view, context.getString(R.string.pdp_gift_registry_model_title));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With AsyncTask, cancel makes onCancelled run instead of onPostExecute, so the progress
        // dialog is closed and no toast or confirmation appears after destroy.
        if (addToRegistryTask != null) {
            addToRegistryTask.cancel(true);
            addToRegistryTask = null;
        }
    }

    /**
     * Wraps the add request with a progress spinner and turns its response into UI feedback.
     */
    private class AddToRegistryTask extends AddToGiftRegistryTask {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            // Backing out closes only the spinner; the request keeps running and its result is
            // still handled.
            progressDialog.setCancelable(true);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(SALResponseModel salResponseModel) {
            super.onPostExecute(salResponseModel);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // Only response code 200 counts as success; a null response or any other code shows
            // the failure toast.
            if (salResponseModel != null && salResponseModel.getResponseCode() == 200) {
                GiftAddedDialog giftAddedDialog= new GiftAddedDialog();
                giftAddedDialog.init(getActivity(), urlParams[1]);
                giftAddedDialog.show(getActivity().getFragmentManager(), "Gift Added Dialog");
                // dismissAllowingStateLoss lets this dialog close even if the host's state has
                // already been saved.
                dismissAllowingStateLoss();
                if (giftRegistryCallBack != null) {
                    giftRegistryCallBack.onItemAdded(urlParams[1]);
                }
            } else {
                Toast.makeText(getActivity(), getActivity().getString(R.string.pdp_gift_registry_fail_msg), Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    public interface IGiftRegistryCallBack {
        /**
         * Receives the registry id that the item was added to.
         */
        void onItemAdded(String configurationID);
    }

}
