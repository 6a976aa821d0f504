/*
 * Dialog that loads and shows one seller's terms and conditions. The seller id comes from the
 * arguments. Once the view exists, a SellerTermsAndCondsTask fetches the seller record, Gson maps
 * it to Seller, and its terms text fills the TextView. The hosting BaseActivity must be supplied
 * through setContext before the view is created, because the task's callbacks use it for the
 * progress bar.
 */
package com.android.sears.corenative.fragment.pdp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.pdp.SellerDetails.Seller;
import com.android.sears.corenative.tasks.sal.pdp.SellerTermsAndCondsTask;
import com.google.gson.Gson;
import com.dordavia.android.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SellerTermsAndCondsDialog extends DialogFragment {
    /**
     * termsAndConds stays null until a response is parsed successfully.
     */
    private String termsAndConds, sellerId;
    private LinearLayout parentLayout;
    private BaseActivity context;

    public static SellerTermsAndCondsDialog newInstance(String sellerId) {
        SellerTermsAndCondsDialog fragment = new SellerTermsAndCondsDialog();
        Bundle args = new Bundle();
        // Stored with putSerializable and read back the same way in onCreate; a String is
        // Serializable.
        args.putSerializable("sellerId", sellerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments().getSerializable("sellerId") != null) {
            sellerId = (String) getArguments().getSerializable("sellerId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params from XML are not resolved against
        // any container.
        return inflater.inflate(R.layout.seller_terms_conds, null);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final TextView termsAndCondsTv = view.findViewById(R.id.termsAndConditions);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        parentLayout = view.findViewById(R.id.parent_layout);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Started on each onViewCreated, so a recreated view fetches the terms again.
        new SellerTermsAndCondsTask(sellerId) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                //show spinner
                parentLayout.setVisibility(View.GONE);
                context.showProgressBar();
            }

            @Override
            protected void onPostExecute(SALResponseModel responseModel) {
                super.onPostExecute(responseModel);
                //hide spinner
                context.hideProgressBar();
                //process the json
                if (responseModel != null && responseModel.getResponseCode() == 200) {
                    JSONObject finalJsonObject;
                    try {
                        parentLayout.setVisibility(View.VISIBLE);
                        // The body is parsed into a JSONObject first, so malformed JSON lands in
                        // the JSONException handler; Gson then reads the same JSON text through
                        // String.valueOf.
                        finalJsonObject = new JSONObject(responseModel.getResponseString());
                        Gson gson = new Gson();
                        Seller seller = gson.fromJson(String.valueOf(finalJsonObject), Seller.class);
                        termsAndConds = seller.getTermsAndCond();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Runs for every result; when no terms were parsed, the text view receives the
                // field's current value.
                termsAndCondsTv.setText(termsAndConds);

            }
        }.execute();

    }

    /**
     * Must be called before the dialog's view is created, because onPreExecute uses this activity
     * as soon as the task starts.
     */
    public void setContext(BaseActivity context) {
        this.context = context;
    }
}
