/*
 * Binds a list of Payment objects into a RecyclerView, one row each, showing method label, holder
 * name, masked card number, expiry and a default badge for the preferred payment. getItemCount
 * sizes the list, onCreateViewHolder inflates each row into a PaymentTypeViewHolder, and
 * onBindViewHolder fills it and wires the edit view to the callback. Only the three-argument
 * constructor supplies that callback.
 */
package com.android.sears.corenative.Profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists saved payment methods, one personal_info_payment_type_item row each. Tapping a row's edit
 * view passes that row's Payment to onClickPaymentTypeItem, when one was given.
 */
public class ProfilePaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with the caller: both constructors store the passed list itself rather than a copy,
     * so the caller's later changes to it show once the adapter is notified.
     */
    List<Payment> paymentList=null;
Context context;
    /**
     * Stays null when the two-argument constructor is used, so edit taps on those rows do nothing.
     */
    ProfileContract.ProfileEditClick onClickPaymentTypeItem;
    public ProfilePaymentAdapter(Context context, ArrayList<Payment> paymentList) {
        if(this.paymentList != null)
            this.paymentList.clear();
        this.context = context;
        this.paymentList = paymentList;
    }

    /**
     * Use this form when rows must report edit taps. Passing a null callback behaves like the
     * two-argument constructor.
     */
    public ProfilePaymentAdapter(Context context, List<Payment> paymentList, ProfileContract.ProfileEditClick onClickPaymentTypeItem) {
        this.context = context;
        this.paymentList = paymentList;
        this.onClickPaymentTypeItem = onClickPaymentTypeItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed only for layout parameters, with attachToRoot false, because
        // RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.personal_info_payment_type_item,parent,false);
        return new PaymentTypeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates PaymentTypeViewHolder.
        final PaymentTypeViewHolder paymentTypeViewHolder = (PaymentTypeViewHolder)holder;
        Payment payment= paymentList.get(position);
        paymentTypeViewHolder.cardtype.setText(payment.getPaymentMethod());
        paymentTypeViewHolder.cardHolderName.setText(payment.getNameOnCard());
        // Twelve asterisks are put in front of whatever getPan returns. For example, "1234" shows
        // as "************1234".
        paymentTypeViewHolder.cardNumber.setText("************"+payment.getPan());
            paymentTypeViewHolder.expiry.setText("expires: "+payment.getExpirationDate());

        // Visibility is set in both branches because a recycled holder keeps the badge state of
        // the row it showed before. GONE also removes the badge's space.
        if(payment.getIsPreferredPayment()){
            paymentTypeViewHolder.defaultText.setVisibility(View.VISIBLE);
        }else{
            paymentTypeViewHolder.defaultText.setVisibility(View.GONE);
        }
        paymentTypeViewHolder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time. If the list changes without a rebind, the
                // callback can get a different Payment or an out-of-range index. An adapter made
                // without a listener does nothing on the tap.
                if (onClickPaymentTypeItem != null)
                    onClickPaymentTypeItem.onItemClickPayment(paymentList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows and never calls
        // onBindViewHolder.
        if(paymentList == null)
            return 0;
        return paymentList.size();
    }

    /**
     * Looks up the six row views once per inflated row, so binding does not repeat findViewById.
     */
    public class PaymentTypeViewHolder extends  RecyclerView.ViewHolder{
        TextView cardtype;
        TextView cardHolderName;
        TextView cardNumber;
        TextView expiry;
        TextView edit;
        TextView defaultText;

        public PaymentTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            cardtype=itemView.findViewById(R.id.tvCardType);
            cardHolderName=itemView.findViewById(R.id.tvCardHolderName);
            cardNumber=itemView.findViewById(R.id.tvCardNumber);
            expiry=itemView.findViewById(R.id.tvExpiry);
            edit=itemView.findViewById(R.id.tvEdit);
            defaultText=itemView.findViewById(R.id.tvDefaultText);
        }
    }
}
