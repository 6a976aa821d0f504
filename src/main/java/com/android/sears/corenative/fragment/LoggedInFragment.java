/*
 * Shows a vertical, spaced list of user notification titles in a RecyclerView. onCreate builds the
 * data list, and onCreateView binds that same list object to a LoggedNotificationsAdapter with a
 * linear layout manager.
 */
package com.android.sears.corenative.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.adapters.generic.LoggedNotificationsAdapter;
import com.android.sears.corenative.adapters.generic.SpacesItemDecoration;
import com.android.sears.corenative.modals.login.UserNotificationModel;
import com.dordavia.android.R;

import java.util.ArrayList;

public class LoggedInFragment extends Fragment {

    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    private ArrayList<UserNotificationModel> mDataSet;

    private Activity mBaseactivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseactivity = getActivity();
        // The list is created anew on each onCreate and filled with ten models titled "Sample
        // Notification text-->0" through "Sample Notification text-->9". No other code in this
        // class adds to it.
        mDataSet = new ArrayList<>();

        //test

for (int i=0;i<10;i++){
    UserNotificationModel model = new UserNotificationModel();
    model.title = "Sample Notification text-->"+i;
    mDataSet.add(model);
}



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loggedin_fragment, container,false);
        /**
         * Getting notification list
         */
        mRecyclerView = (RecyclerView)view. findViewById(R.id.notification_list);


        // mBaseactivity is set in onCreate, which the fragment lifecycle runs before onCreateView.
        mLayoutManager = new LinearLayoutManager(mBaseactivity);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new LoggedNotificationsAdapter(mDataSet);
        mRecyclerView.setAdapter(mAdapter);

        // add spacing
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(5));

        return view;
    }




}
