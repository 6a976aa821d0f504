/*
 * Shows saved profile addresses as RecyclerView cards with the name, street line, city and state,
 * and an optional US-formatted phone. Each card's edit link passes its address to
 * ProfileContract.ProfileEditClick. Unlike PersonalInfoSavedAddressesAdapter, this adapter
 * tolerates a null phone list and binds nothing for positions past the list's end.
 */
package com.android.sears.corenative.Profile;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dordavia.android.R;

import java.util.List;

public class ProfileAdressesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<AddList> addressList = null;
    Context context;
    /**
     * Set only by the three-argument constructor and called on every edit click, so it must be
     * supplied when edits are possible.
     */
    ProfileContract.ProfileEditClick onClickAddressItem;

    public ProfileAdressesAdapter(Context context, List<AddList> addressList){
        this.context = context;
        this.addressList = addressList;
        // Runs before the adapter is attached to any RecyclerView, so there are no observers to
        // notify yet.
        notifyDataSetChanged();
    }

    public ProfileAdressesAdapter(Context context, List<AddList> addressList, ProfileContract.ProfileEditClick onClickAddressItem){
        this.context = context;
        this.addressList = addressList;
        this.onClickAddressItem = onClickAddressItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.profile_saved_address_item_view, parent, false);
        return new SavedAddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SavedAddressViewHolder savedAddressViewHolder = (SavedAddressViewHolder) holder;

        // Positions at or past the list size leave the holder unchanged. With 2 addresses,
        // position 2 binds nothing.
        if (position < addressList.size()) {
            // bind data
            final AddList addListItem = addressList.get(position);

            // Java string concatenation turns a null first or last name into the text "null".
            savedAddressViewHolder.name.setText(addListItem.getFirstName() + " " + addListItem.getLastName());

            savedAddressViewHolder.house.setText(addListItem.getAddress1());

            savedAddressViewHolder.state.setText(addListItem.getCity()+", "+addListItem.getStateProv());

            // A phone list that is present must not be empty, or get(0) throws. When this step is
            // skipped, the phone view is cleared.
            if (addListItem.getPhoneNumbers() != null && addListItem.getPhoneNumbers().get(0) != null) {
                String phoneNumber = addListItem.getPhoneNumbers().get(0).getNumber();
                String phoneString = PhoneNumberUtils.formatNumber(phoneNumber, "US");
                savedAddressViewHolder.phone.setText(phoneString);
            } else {
                // Clearing matters because holders are recycled. Without it, a card could keep the
                // phone of the address it showed before.
                savedAddressViewHolder.phone.setText("");
            }

            // Re-attached on every bind so the click reports the address at this position.
            savedAddressViewHolder.edit.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClickAddressItem.onItemClick(addListItem);   // call interface method
                        }
                    }
            );
        }
    }

    @Override
    public int getItemCount() {
        if (addressList == null)
            return 0;
        else
            return addressList.size();
    }

    public class SavedAddressViewHolder extends RecyclerView.ViewHolder {
        TextView name, house, state, phone, edit;

        /**
         * Address fields go into views whose ids carry card names: the name in tvCardType, the
         * street in tvCardHolderName, city and state in tvCardNumber, and the phone in tvExpiry.
         */
        public SavedAddressViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tvCardType);
            house = view.findViewById(R.id.tvCardHolderName);
            state = view.findViewById(R.id.tvCardNumber);
            phone = view.findViewById(R.id.tvExpiry);
            edit = view.findViewById(R.id.tvEdit);
        }
    }

}
