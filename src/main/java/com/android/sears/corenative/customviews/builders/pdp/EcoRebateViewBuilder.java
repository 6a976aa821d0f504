/*
 * Shows an eco-rebate banner on a product page. setUpView either hides the banner or starts an
 * asynchronous rebate lookup for the part number and the stored zip code. ParseResponse then
 * writes a title with the rebate amount coloured, or hides the banner when that amount is not
 * positive. Tapping the banner opens a rebate dialog; when that dialog asks for a reload, the
 * lookup runs again and its result tells the product fragment the zip code changed and reopens the
 * dialog.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Parcel;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.fragment.EcoRebateDialogFragment;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.modals.eco_rebates.EcoRebate;
import com.android.sears.corenative.modals.eco_rebates.PGMSet;
import com.android.sears.corenative.tasks.sal.pdp.EcoRebateTask;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;

import java.util.ArrayList;

//module:PDP #Specialfeatures #BuilderFactories #eco-rebate
public class EcoRebateViewBuilder implements View.OnClickListener, EcoRebateDialogFragment.ReloadEcoRebate {

    private View rebateView;
    private EcoRebate ecoRebate;
    private String partnum;
    private Context context;
    private final ProductDetailFragment productDetailFragment;
    /**
     * Set by reloadRebates and cleared once the next result is handled, so only a reload reopens
     * the dialog.
     */
    private boolean isReload = false;

    public EcoRebateViewBuilder(Context context, ProductDetailFragment productDetailFragment) {
        this.context = context;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        rebateView = mInflater.inflate(R.layout.eco_rebate_layout, null);
        this.productDetailFragment = productDetailFragment;
    }

    public void setUpView(boolean isEcoRebateAvailable, String partnumber) {
        // The part number is kept even when the banner is hidden, so a later reload queries the
        // same product.
        this.partnum = partnumber;
        if (isEcoRebateAvailable) {
            rebateView.setVisibility(View.VISIBLE);
            getRebateAmount(partnumber);
        } else {
            rebateView.setVisibility(View.GONE);
        }
    }

    private void getRebateAmount(String partnumber) {
        EcoRebateTask task = new EcoRebateTask(context, partnumber, Util.getZipCode(context)) {
            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                // A null result hides the banner, and a 200 result is cast to EcoRebate and
                // parsed. Any other code clears the stored rebate and still runs ParseResponse, so
                // the click and reload handling take place, then hides the banner.
                if (salResponseModel == null) {
                    rebateView.setVisibility(View.GONE);
                } else if (salResponseModel.getResponseCode() == 200) {
                    EcoRebate response = (EcoRebate) salResponseModel;
                    rebateView.setVisibility(View.VISIBLE);
                    ParseResponse(response);

                } else {
                    EcoRebateViewBuilder.this.ecoRebate = null;
                    ParseResponse(EcoRebateViewBuilder.this.ecoRebate);
                    rebateView.setVisibility(View.GONE);
                }
            }
        };
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public View getView() {
        return rebateView;
    }

    private void populateUI(EcoRebate ecoRebate) {
        this.ecoRebate = ecoRebate;

        TextView titletTV = (TextView) rebateView.findViewById(R.id.eco_rebate_title);
        if (ecoRebate != null && ecoRebate.getEcoRebatesResponse() != null && ecoRebate.getEcoRebatesResponse().getProductRebateDetails() != null) {
            String amount = ecoRebate.getEcoRebatesResponse().getProductRebateDetails().get(0).getMaxRebateAmountLabel();
            if (TextUtils.isEmpty(amount)) {
                amount = "$0.0";

            }
            if (!amount.contains("$")) {
                amount = "$".concat(amount);
            }

            String title = String.format(context.getString(R.string.eco_rebate_title), amount);
            SpannableString rebateText = new SpannableString(title);

            int index = title.indexOf("$");
            int endIndex = title.indexOf(" ", index);
            rebateText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.free_mode)), index, endIndex, 0);
            titletTV.setText(rebateText);
        }
        rebateView.setOnClickListener(this);

        if (isReload) {
            productDetailFragment.onZipCodeChanged();

            isReload = false;
            showEcoRebateFragment();
        }
    }

    private void ParseResponse(EcoRebate response) {
        this.ecoRebate = response;
        // Only the first program set's grand total is used. A maximum of 25 becomes $25, and in
        // the formatted title the span runs from the $ to the next space, colouring just the
        // amount.
        if (response != null && response.getRebateResponse() != null && response.getRebateResponse().getPgmSet() != null) {
            if (response.getRebateResponse().getPgmSet().size() > 0) {
                ArrayList<PGMSet> pgmSet = response.getRebateResponse().getPgmSet();
                if (pgmSet != null && pgmSet.size() > 0) {
                    // Empty or non-numeric text counts as 0. An amount of 0
                    // or less hides the view.
                    if (pgmSet.get(0).getGrandTtl().getMaxAmt() != null && parseMaxAmt(pgmSet.get(0).getGrandTtl().getMaxAmt()) > 0) {
                        String amount = pgmSet.get(0).getGrandTtl().getMaxAmt();
                        if (TextUtils.isEmpty(amount)) {
                            amount = "$0.0";
                        }
                        if (!amount.contains("$")) {
                            amount = "$".concat(amount);
                        }

                        String title = String.format(context.getString(R.string.eco_rebate_title), amount);
                        SpannableString rebateText = new SpannableString(title);

                        int index = title.indexOf("$");
                        int endIndex = title.indexOf(" ", index);
                        rebateText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.free_mode)), index, endIndex, 0);
                        TextView titletTV = (TextView) rebateView.findViewById(R.id.eco_rebate_title);
                        titletTV.setText(rebateText);
                    } else {
                        rebateView.setVisibility(View.GONE);
                    }
                }
            }
        }
        // The listener is attached even when no amount was shown, so a tap opens the dialog with
        // whatever rebate is stored, which may be null.
        rebateView.setOnClickListener(this);
        if (isReload) {
            // On a reload, the fragment is told the zip code changed before the dialog reopens
            // with the fresh data.
            productDetailFragment.onZipCodeChanged();
            isReload = false;
            showEcoRebateFragment();
        }
    }

    /**
     * Every $ is removed before parsing, so $12.50 gives 12.5.
     */
    private static double parseMaxAmt(String maxAmt) {
        try {
            return Double.parseDouble(maxAmt.replace("$", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onClick(View view) {
        showEcoRebateFragment();
    }

    private void showEcoRebateFragment() {
        FragmentManager manager = ((BaseActivity) context).getSupportFragmentManager();
        // A visible dialog under the same tag is dismissed first, so the new one, built from the
        // current rebate, replaces it rather than stacking on top.
        EcoRebateDialogFragment rebateDialogFragment = (EcoRebateDialogFragment) ((BaseActivity) context).getSupportFragmentManager().findFragmentByTag(EcoRebateDialogFragment.class.getName());
        if (rebateDialogFragment != null && rebateDialogFragment.isVisible()) {
            rebateDialogFragment.dismiss();
        }
        rebateDialogFragment = EcoRebateDialogFragment.newInstance(ecoRebate, this);
        rebateDialogFragment.show(manager, EcoRebateDialogFragment.class.getName());
    }

    @Override
    public void reloadRebates() {
        // Restarts the lookup for the saved part number and marks it as a reload, which makes the
        // result handler notify the fragment and reopen the dialog.
        getRebateAmount(partnum);
        isReload = true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }
}
