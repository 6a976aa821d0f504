/*
 * Builds the payment-types section of the profile screen once, in the constructor, and hands its
 * root through getPaymentInfoView. setPaymentTypesData can then be called repeatedly. Each call
 * writes the count, then shows either the card list or the empty note and hides the other. A
 * non-empty call also replaces the list's layout manager and adapter.
 */
package com.android.sears.corenative.personal_information;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.Profile.Payment;
import com.android.sears.corenative.Profile.ProfilePaymentAdapter;
import com.android.sears.corenative.Profile.ProfilePresenter;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment-types section of the profile screen: the member's saved cards, or a note that there
 * are none.
 */
public class PaymentTypeViewBuilder {

    private final Activity context;
    private final ProfilePresenter profilePresenter;
    private final View paymentInfoView;

    public PaymentTypeViewBuilder(Activity context, ProfilePresenter profilePresenter) {
        this.context = context;
        this.profilePresenter = profilePresenter;
        // Inflated with no parent, so layout attributes on the root take effect only once a caller
        // adds the view to a container.
        paymentInfoView = LayoutInflater.from(context).inflate(R.layout.personal_info_payment_types_layout, null);
        // The edit controls start hidden, and no method here shows them again.
        paymentInfoView.findViewById(R.id.personal_info_payment_edit_container).setVisibility(View.GONE);
    }

    public View getPaymentInfoView() {
        return paymentInfoView;
    }

    /**
     * Lists the saved cards; a null or empty list shows the empty note. flagKey tells which
     * request the data answers.
     */
    public void setPaymentTypesData(List<Payment> payments, int flagKey) {
        // A null list is treated as empty, so the count line reads "(0)" and the code below never
        // dereferences null.
        int count = payments == null ? 0 : payments.size();
        ((TextView) paymentInfoView.findViewById(R.id.tv_payment_types_count)).setText("(" + count + ")");
        RecyclerView recyclerView = paymentInfoView.findViewById(R.id.rv_payment_types);
        View empty = paymentInfoView.findViewById(R.id.tv_saved_payment_type_not_available);
        // Both branches set both views, so repeated calls always leave exactly one of them
        // visible.
        if (count == 0) {
            recyclerView.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A new layout manager and adapter on each call, so data from a previous call is
            // replaced, not added to.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // The adapter gets a copy of the list, so later changes to the caller's list do not
            // reach the adapter.
            recyclerView.setAdapter(new ProfilePaymentAdapter(context, new ArrayList<>(payments)));
        }
    }
}
