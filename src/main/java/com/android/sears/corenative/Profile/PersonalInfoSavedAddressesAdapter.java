/*
 * Shows saved addresses in a RecyclerView, one card per entry, and each card's edit link reports
 * its address through ProfileContract.ProfileEditClick. onBindViewHolder builds a name line and a
 * multi-line address block that ends with the first phone number, formatted for the US.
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

public class PersonalInfoSavedAddressesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<AddList> addressList = null;
    Context context;
    /**
     * Set only by the three-argument constructor. Edit clicks call it, so it must be supplied
     * wherever cards are clickable.
     */
    ProfileContract.ProfileEditClick onClickAddressItem;

    public PersonalInfoSavedAddressesAdapter(Context context, List<AddList> addressList){
        this.context = context;
        this.addressList = addressList;
    }

    public PersonalInfoSavedAddressesAdapter(Context context, List<AddList> addressList, ProfileContract.ProfileEditClick onClickAddressItem){
        this.context = context;
        this.addressList = addressList;
        this.onClickAddressItem = onClickAddressItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.personal_info_saved_addr_item_layout, parent, false);
        return new SavedAddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SavedAddressViewHolder savedAddressViewHolder = (SavedAddressViewHolder) holder;

        // bind data
        final AddList addListItem = addressList.get(position);

        // Each address needs a non-null phone list with at least one entry, and only the first
        // number is shown.
        String phoneString1 = addListItem.getPhoneNumbers().get(0).getNumber();
        String phoneString = PhoneNumberUtils.formatNumber(phoneString1, "US");
        // The parts are joined as address1 + ",\n" + city + ", " + state + " " + postal + "\n" +
        // phone. For example, A, C, S, P and phone F give "A,\nC, S P\nF".
        String addressString = addListItem.getAddress1() + ",\n" +
            addListItem.getCity() + ", " + addListItem.getStateProv() + " " + addListItem.getPostalCode()
                               + "\n" + phoneString;
        String addressName = addListItem.getFirstName() + " " + addListItem.getLastName();
        savedAddressViewHolder.tvAddressName.setText(addressName);
        savedAddressViewHolder.tvSavedAddressText.setText(addressString);

        // A new listener is attached on every bind, so a recycled card reports the item now at its
        // position rather than the one it showed before.
        savedAddressViewHolder.tvEditSavedAddress.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickAddressItem.onItemClick(addListItem);   // call interface method
                }
            }
        );
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound and the list is never read.
        if (addressList == null)
            return 0;
        else
            return addressList.size();
    }

    public class SavedAddressViewHolder extends RecyclerView.ViewHolder {
        TextView tvAddressName, tvSavedAddressText, tvEditSavedAddress;

        public SavedAddressViewHolder(View view) {
            super(view);
            tvAddressName = view.findViewById(R.id.tv_saved_address_name);
            tvSavedAddressText = view.findViewById(R.id.tv_saved_address_text);
            tvEditSavedAddress = view.findViewById(R.id.tv_edit_saved_address);
        }
    }

}
