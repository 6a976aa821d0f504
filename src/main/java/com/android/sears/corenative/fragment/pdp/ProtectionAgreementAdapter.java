/*
 * Backs a recycler list of protection agreements in which row 0 is a no-agreement choice and each
 * later row shows one agreement's price, type and duration. The adapter keeps one selected row
 * position. A tap on any row stores that position, reports the matching agreement index to the
 * listener and rebinds all rows. After the rebind only the tapped row shows the selected
 * background and checkmark.
 */
package com.android.sears.corenative.fragment.pdp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.modals.pdp.ProtectionAgreement_;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.List;

class ProtectionAgreementAdapter extends RecyclerView.Adapter<ProtectionAgreementAdapter.ViewHolder> {


    public static int NO_AGREEMENT = -1;
    private final ProtectionAgreementHelpFragment.AgreementSelectionListener agreementSelectionListener;
    /**
     * Holds the adapter position of the highlighted row, not an agreement index; 0 means the
     * no-agreement row.
     */
    private  int selectedPostion;
    /**
     * The entry at index 0 is never displayed, because position 0 binds the no-agreement holder,
     * which ignores it. That entry still counts toward the item total.
     */
    List<ProtectionAgreement_> agreementList = new ArrayList<>();


    public ProtectionAgreementAdapter(ProtectionAgreementHelpFragment.AgreementSelectionListener agreementSelectionListener ,int currentIndex) {
        this.agreementSelectionListener = agreementSelectionListener;
        selectedPostion = currentIndex ;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == NO_AGREEMENT){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_agreement_adapter_layout,parent,false);
            return new NoAgreementViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.agreement_details_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Other positions return the default type, which differs from NO_AGREEMENT, so they get
        // the agreement layout.
        if(position == 0 )
            return NO_AGREEMENT;

        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindView(agreementList.get(position),position);
    }

    @Override
    public int getItemCount() {
        return agreementList.size();
    }

    /**
     * Appends to whatever the list already holds without clearing it. No change is signalled to
     * the recycler view here.
     */
    public void setData(List<ProtectionAgreement_> protectionAgreements) {
        agreementList.addAll(protectionAgreements);
    }

    private void setSelectedView(View itemView ,boolean isSelected){
        if (isSelected) {
            itemView.findViewById(R.id.main_container).setBackgroundResource(R.drawable.agreement_selected);
            itemView.findViewById(R.id.checkmark_holder).setVisibility(View.VISIBLE);
        } else {
            itemView.findViewById(R.id.main_container).setBackgroundResource(R.drawable.agreement_unselected);
            itemView.findViewById(R.id.checkmark_holder).setVisibility(View.INVISIBLE);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public ViewHolder(View itemView) {
            super(itemView);
        }

        protected void bindView(ProtectionAgreement_ agreementDetails , final int position){
            TextView durationView = itemView.findViewById(R.id.duration_text);
            TextView typeView = itemView.findViewById(R.id.type);
            TextView priceView = itemView.findViewById(R.id.price_info);

            String agreementName = agreementDetails.getName();
            // A sale price without a dollar sign gets one prefixed, so 12.99 shows as $12.99,
            // while $12.99 stays unchanged.
            if(agreementDetails.getSalePrice().contains("$")){
                priceView.setText(agreementDetails.getSalePrice());
            }else {
                priceView.setText("$" + agreementDetails.getSalePrice());
            }

            // The first matching substring decides the label. With no match, the label is cleared.
            if(agreementName.contains("In-Home")){
                typeView.setText("In-Home");
            }else  if(agreementName.contains("In-Shop")){
                typeView.setText("In-Shop");
            }else  if(agreementName.contains("Care Plan")){
                typeView.setText("Care Plan");
            }else {
                typeView.setText("");
            }

            durationView.setText(Util.extractAggreementDurationFromName(agreementName));

            // The position compared here is the one captured at bind time, and the click handler
            // below uses that same value.
            if(selectedPostion == position) {
                setSelectedView(itemView,true);
            }else{
                setSelectedView(itemView,false);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener gets the position minus one, so row 3 reports index 2 and the
                    // first agreement row reports 0. Rebinding every row then clears the old
                    // highlight.
                    selectedPostion = position;
                    agreementSelectionListener.onAgreementSelection(position-1);
                    notifyDataSetChanged();
                }
            });

        }
    }



    public class  NoAgreementViewHolder extends ViewHolder{

        public NoAgreementViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindView(ProtectionAgreement_ agreementDetails, int position) {

            if(selectedPostion == 0) {
                setSelectedView(itemView,true);
            }else{
                setSelectedView(itemView,false);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports -1 for no agreement and moves the highlight back to row 0.
                    agreementSelectionListener.onAgreementSelection(-1);
                    selectedPostion = 0;
                    notifyDataSetChanged();
                }
            });
        }
    }
}
