/*
 * Shows the stores with showroom availability for one product and lets the user change the zip
 * code the lookup uses. onCreate reads the product from the fragment arguments. onCreateView binds
 * the views and calls populateShowRoom, which runs a ShowRoomTask, parses its JSON reply into a
 * ShowRoom with Gson and hands the store list to populateAdapter. Tapping the change link opens
 * ZipCodeDialogFragment with this fragment as its listener, and onZipCodeChanged reruns the whole
 * lookup.
 */
package com.android.sears.corenative.fragment.pdp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.adapters.pdp.PdpShowRoomAdapter;
import com.android.sears.corenative.fragment.ZipCodeDialogFragment;
import com.android.sears.corenative.modals.pdp.ShowRoomEligible.ShowRoom;
import com.android.sears.corenative.modals.pdp.ShowRoomEligible.Store;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.tasks.sal.pdp.ShowRoomEligible.ShowRoomTask;
import com.android.sears.corenative.utils.Util;
import com.google.gson.Gson;
import com.dordavia.android.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowRoomFragment extends Fragment implements ZipCodeDialogFragment.ZipCodeChangeListener {
    private PdpShowRoomAdapter adapter;
    private RecyclerView recyclerView;
    private ArrayList<Store> storeArrayList;
    private SofthardProductdetail productdetail;
    private TextView zipCode, zipCodeChange;
    private ShowRoom mShowRoom;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable  ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pdp_show_room_page, null);
        recyclerView = view.findViewById(R.id.store_availability);
        zipCode = view.findViewById(R.id.zipCodeId);
        zipCodeChange = view.findViewById(R.id.zipCodeChange);
        // Starts the lookup as soon as the views are bound, because populateShowRoom writes to
        // zipCode at once and to recyclerView when the reply arrives.
        populateShowRoom();
        zipCodeChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens with the stored zip code, and a confirmed change comes back
                // through onZipCodeChanged.
                ZipCodeDialogFragment.newInstance(Util.getZipCode(getContext()), ShowRoomFragment.this).show
                        (ShowRoomFragment.this.getFragmentManager(), "zipCode");

            }
        });

        return view;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so productdetail is already set when populateShowRoom passes
        // it to the task. The arguments must carry a Serializable under the key ProductDetail.
        productdetail = (SofthardProductdetail) getArguments().getSerializable("ProductDetail");

    }

    private void populateShowRoom() {
        new ShowRoomTask(productdetail, getContext()) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((BaseActivity) ShowRoomFragment.this.getActivity()).showProgressBar();
            }

            @Override
            protected void onPostExecute(SALResponseModel sealResponseModel) {
                super.onPostExecute(sealResponseModel);
                JSONObject jsonObject = null;
                // The fragment may be detached by the time the reply arrives, so the progress bar
                // is hidden only while an activity is still attached.
                if (ShowRoomFragment.this.getActivity() != null) {
                    ((BaseActivity) ShowRoomFragment.this.getActivity()).hideProgressBar();
                }
                if (sealResponseModel != null && sealResponseModel.getResponseString() != null) {
                    try {
                        jsonObject = new JSONObject(sealResponseModel.getResponseString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // If the reply is not valid JSON, jsonObject stays null and String.valueOf
                    // gives the text null. Gson maps that text to a null ShowRoom, so the check
                    // below skips the list update.
                    mShowRoom = new Gson().fromJson(String.valueOf(jsonObject), ShowRoom.class);
                    if (mShowRoom!=null && mShowRoom.getResponse()!=null) {
                        storeArrayList = mShowRoom.getResponse().getStoreInfo().getStore();
                        populateAdapter(storeArrayList);
                    }
                }

            }
        }.execute();

        // This runs right after execute, without waiting for the reply, so the label shows the
        // current zip code while the store list is still loading.
        String storeLocation = getActivity().getString(R.string.product_availability_zipCode);
        zipCode.setText(String.format(storeLocation, Util.getZipCode(getContext())));
    }

    private void populateAdapter(ArrayList<Store> storeArrayList) {
        // Each call builds a fresh adapter and layout manager, so a lookup repeated after a zip
        // change replaces the earlier list instead of adding to it.
        adapter = new PdpShowRoomAdapter(storeArrayList, getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onZipCodeChanged() {
        // Repeats the full lookup and refreshes the zip label.
        populateShowRoom();
    }

    @Override
    public void onZipCodeDialogShown() {

    }
}
