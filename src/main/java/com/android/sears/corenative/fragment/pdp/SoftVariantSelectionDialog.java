/*
 * Walks the user through picking one value for each softline variant of a product, one variant at
 * a time. The SoftVariantSelection taken from the arguments holds the variant names, the chosen
 * values and the online price, and currentVariant names the variant whose values are listed. A row
 * of tabs shows each variant with its chosen value, and the list below offers the current
 * variant's values. Each pick moves on to a conflicting or still-unchosen variant; when none is
 * left, the static listener gets onSelectionComplete and the dialog closes. An inner task fetches
 * online prices and rebuilds the value list when they arrive.
 */
package com.android.sears.corenative.fragment.pdp;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.InstoreLeasingPriceTask;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.adapters.pdp.SoftlineVariantAttibuteAdapter;
import com.android.sears.corenative.helpers.pdp.SoftVariantSelection;
import com.android.sears.corenative.modals.pdp.LeasingOnlinePriceModal;
import com.android.sears.corenative.modals.pdp.UId;
import com.android.sears.corenative.utils.Logger;
import com.dordavia.android.R;

import java.util.List;

public class SoftVariantSelectionDialog extends DialogFragment implements View.OnClickListener{
    private static final String EXTRA_CURRENT_VARIATION = "extra_current_variation_string";
    public static final String EXTRA_SOFT_VARIATIO_SELECTION = "extra_soft_variation_selection";

    private LinearLayout linearLayoutSubHeader,llError;
    private RecyclerView attributeRecycler;
    private ImageView ivClose;
    private SoftVariantSelection softVariantSelection;
    private String currentVariant;
    /**
     * At most one pricing request is held here, because checkAndCallOnlinePricing cancels the old
     * one before it starts a new one.
     */
    private OnlineProductPriceTask onlinePriceTask;
    private TextView tvHeader,tvError;
    final String TAG = "SoftVariantSelectionDialog";
    /**
     * Static, so it is shared by all instances. It is set from outside through
     * setDialogCloseListener and cleared in onDestroyView.
     */
    private static DialogCloseListener dialogCloseListener;

    public interface DialogCloseListener {
        void onDialogClose(SoftVariantSelection softVariantSelection);
        void onSelectionComplete(SoftVariantSelection softVariantSelection, UId uId);
    }

    public static void setDialogCloseListener(DialogCloseListener dismissListener){
        dialogCloseListener = dismissListener;
    }

    public SoftVariantSelectionDialog() {
        super();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkAndCallOnlinePricing();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View mainView = inflater.inflate(R.layout.softvariant_selection_dialog, null);
        if (getArguments() != null) {
            // The selection model is read here, not in onCreate, and populateViews below relies on
            // it being present.
            softVariantSelection = (SoftVariantSelection)getArguments().getParcelable(EXTRA_SOFT_VARIATIO_SELECTION);
        }

        // Restores the variant that was active before recreation, replacing any value given
        // through setCurrentVariant.
        if (savedInstanceState != null) {
            currentVariant = savedInstanceState.getString(EXTRA_CURRENT_VARIATION);
        }
        initViews(mainView);
        populateViews();
        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The size is applied on every resume: full width, a fixed height taken from resources,
        // and centred.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) getActivity().getResources().getDimension(R.dimen.softline_variant_dialog_height));
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener receives the selection state as it is at dismissal, whether or not every
        // variant has been chosen.
        if(dialogCloseListener != null) {
            dialogCloseListener.onDialogClose(softVariantSelection);
        }
        // A pending pricing request is cancelled so its result is not applied after the dialog has
        // closed.
        if(onlinePriceTask != null && !onlinePriceTask.isCancelled()) {
            onlinePriceTask.cancel(true);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() ==  R.id.iv_close) {
           dismiss();
        }
    }

    @Override
    public void onDestroy() {
        if(onlinePriceTask != null) {
            onlinePriceTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Drops the static reference to the caller once this view is destroyed.
        dialogCloseListener = null;
        super.onDestroyView();
    }

    /**
     * Rebuilds the header, the tabs and the value list from the current model state, and is called
     * again each time currentVariant changes.
     */
    private void populateViews() {
        ivClose.setOnClickListener(this);
        populateHeader();
        populateSubHeader();
        populateAttributeList();
    }

    private void initViews(View mainView) {
        tvHeader = mainView.findViewById(R.id.tv_header);
        linearLayoutSubHeader = mainView.findViewById(R.id.ll_subHeader);
        attributeRecycler = mainView.findViewById(R.id.rv_softline_attributes);
        ivClose = mainView.findViewById(R.id.iv_close);
        llError= mainView.findViewById(R.id.llError);
        tvError= mainView.findViewById(R.id.tvError);
    }

    private void populateHeader() {
        String title = getString(R.string.softline_variant_dialog_title,
                SoftVariantSelection.getDisplayName(currentVariant));
       tvHeader.setText(title);
    }

    private void populateSubHeader() {
        // The tabs are built from scratch on every call, so the earlier set is removed first.
        linearLayoutSubHeader.removeAllViews();
        for(int i=0; i<softVariantSelection.getVariantNames().size(); i++) {
            String variantName = softVariantSelection.getVariantNames().get(i);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.softline_variant_dialog_value, null);
            // The tag carries the variant name to the shared click handler below.
            view.setTag(variantName);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String variant = (String)v.getTag();
                    // Tapping the tab already shown does nothing. Any other tab has its value
                    // cleared, the cached online price and the error are dropped, and the whole
                    // dialog is redrawn for that variant.
                    if (variant.equalsIgnoreCase(currentVariant)) {
                        return;
                    }
                    softVariantSelection.setOnlinePriceModal(null);
                    showUnavailableVariantError(false);
                    softVariantSelection.unselectVariant(variant);
                    currentVariant = variant;
                    populateViews();
                }
            });
            TextView tvAttribute= view.findViewById(R.id.tv_attribute_name);
            TextView tvAttributeValue = view.findViewById(R.id.tv_product_attribute_value);
            View view_right = view.findViewById(R.id.view_right_seprator);
            // Only the last tab has its right separator hidden.
            if(i == softVariantSelection.getVariantNames().size()-1){
                view_right.setVisibility(View.GONE);
            }
            tvAttribute.setText(SoftVariantSelection.getDisplayName(variantName) + ":");
            // A chosen value is shown in the accent colour, and a variant without a value shows
            // the prompt Select.
            if (softVariantSelection.getSelectedVariantMap().containsKey(variantName)) {
                tvAttributeValue.setText(softVariantSelection.getSelectedVariantMap().get(variantName));
                tvAttributeValue.setTextColor(Color.parseColor("#0092D7"));
            } else {
                tvAttributeValue.setText("Select");
            }
            linearLayoutSubHeader.addView(view);
        }
    }

    private void populateAttributeList() {
        final SoftlineVariantAttibuteAdapter mAtributeAdapter =
                new SoftlineVariantAttibuteAdapter(getActivity(), currentVariant, softVariantSelection);
        mAtributeAdapter.setMyItemClickListener(new SoftlineVariantAttibuteAdapter.IMyItemClickListener() {
            @Override
            public void onItemClick(String variationName, String variationValue) {
                softVariantSelection.selectVariant(variationName, variationValue);
                // After the pick is recorded, getNextUnavailableVariant can return a variant name
                // and value that no longer fit. The length check guards the two indexes read
                // below.
                String[] unavailableVariant = softVariantSelection.getNextUnavailableVariant(variationName);
                if(unavailableVariant != null && unavailableVariant.length >= 2) {
                    setUnavailableVariantError(unavailableVariant[0], unavailableVariant[1]);
                    showUnavailableVariantError(true);
                    // The dialog jumps to the conflicting variant and clears its value so the user
                    // must choose it again. Only the tabs are redrawn here; the rest follows in
                    // populateViews.
                    currentVariant = unavailableVariant[0];
                    softVariantSelection.unselectVariant(currentVariant);
                    populateSubHeader();
                } else {
                    // With no conflict, moves on to the next variant that has no value yet. A null
                    // result means every variant has one.
                    currentVariant = softVariantSelection.getNextUnselectedVariant(currentVariant);
                }

                // Pricing is checked again after every pick, because the model decides from the
                // current selection whether a request is needed.
                checkAndCallOnlinePricing();

                if(currentVariant != null) {
                    populateViews();
                } else {
                    // Every variant now has a value, so the listener gets the selection and the
                    // UId for the last picked name and value, and then the dialog closes.
                    if(dialogCloseListener != null) {
                        dialogCloseListener.onSelectionComplete(
                                softVariantSelection, softVariantSelection.getUIdByVariantNameAndValue(variationName, variationValue));
                    }
                    SoftVariantSelectionDialog.this.dismiss();
                }
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        attributeRecycler.setLayoutManager(mLayoutManager);
        attributeRecycler.setAdapter(mAtributeAdapter);
    }

    private void checkAndCallOnlinePricing() {
        // Runs only when the model says a request is needed, and sends the part numbers from the
        // model's filtered list.
        if(softVariantSelection != null && softVariantSelection.shouldCallOnlinePriceApi()) {
            //Should call pricing api
            List<String> partNumberList = softVariantSelection.getFilteredPartNumbers();
            //Start online pricing task
            if(onlinePriceTask!=null){
                // The earlier request is cancelled before a new one starts, so only one is active
                // at a time.
                onlinePriceTask.cancel(true);
                onlinePriceTask=null;
            }
            onlinePriceTask = new OnlineProductPriceTask(true, partNumberList, true);
            onlinePriceTask.execute();
        }
    }

    private class OnlineProductPriceTask extends InstoreLeasingPriceTask {

        public OnlineProductPriceTask(boolean isSoftOrHardline, List<String> partNumbersList, boolean
                resourcesRequired) {
            super(SoftVariantSelectionDialog.this.getActivity(), isSoftOrHardline, partNumbersList, resourcesRequired);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(SALResponseModel sealResponseModel) {
            if (sealResponseModel != null) {
                Logger.d("##SALResponseModel",""+sealResponseModel.getResponseCode());
            }

            // Only a 200 reply is used. It is cast to LeasingOnlinePriceModal and stored in the
            // model, and the value list is rebuilt to show the prices.
            if (sealResponseModel != null && sealResponseModel.getResponseCode() == 200) {

                LeasingOnlinePriceModal leasingOnlinePriceModal = (LeasingOnlinePriceModal) sealResponseModel;
                //update online pricing
                softVariantSelection.setOnlinePriceModal(leasingOnlinePriceModal);
                //update attribute list
                populateAttributeList();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

    private void showUnavailableVariantError(boolean show) {
        if(show) {
            llError.setVisibility(View.VISIBLE);
        } else {
            llError.setVisibility(View.GONE);
        }
    }

    private void setUnavailableVariantError(String variantName, String variantValue) {
        // The error text names the unavailable value and the display name of its variant.
        String errorStr = getString(
                R.string.softline_variant_unavailable_error,
                variantValue, SoftVariantSelection.getDisplayName(variantName));
        tvError.setText(errorStr);
    }

    /**
     * Lets the caller choose which variant is active when the dialog opens. A saved state read in
     * onCreateView overrides it.
     */
    public void setCurrentVariant(String variant) {
        currentVariant = variant;
    }

    private void populateVariantValues(String variant) {
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the active variant name is saved; the selection model is read again from the
        // arguments.
        outState.putString(EXTRA_CURRENT_VARIATION, currentVariant);
    }

}
