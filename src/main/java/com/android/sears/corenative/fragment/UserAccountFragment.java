/*
 * Builds the account screen as a vertical list whose rows are the strings of the
 * account_list_values array, handed to AccountListAdapter together with the hosting activity.
 */
package com.android.sears.corenative.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.adapters.generic.AccountListAdapter;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The signed-in member's account list (opened from the drawer's profile header): one row per
 * account page, in the order AccountListAdapter dispatches clicks.
 */
public class UserAccountFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        RecyclerView accountList = view.findViewById(R.id.account_list);
        // With no orientation given, LinearLayoutManager lays the rows out vertically.
        accountList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Arrays.asList gives a fixed-size view of the array, so the strings are copied into a
        // resizable ArrayList; row positions follow the order of the strings in the resource.
        accountList.setAdapter(new AccountListAdapter(
                new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.account_list_values))),
                getActivity()));
        return view;
    }
}
