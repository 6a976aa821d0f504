/*
 * Backs an option list with a fixed list of rows. It binds the title and description into a
 * view-binding layout and reports each option's code as the row id.
 */
package com.android.sears.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.jellyfish.lib.databinding.StoreBannerOptionsBinding;

import java.util.List;

/**
 * The rows of the in-store options list. A row's id is its option code, so click listeners get
 * the code whichever rows are shown.
 */
public class StoreBannerAdapter extends BaseAdapter {

    private final Context context;

    private final List<StoreBannerList> items;

    public StoreBannerAdapter(Context context, List<StoreBannerList> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public StoreBannerList getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // For example, a list with only the savings and scan rows reports ids 2 and 3 for
        // positions 0 and 1.
        return items.get(position).getCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is bound instead of inflated again, and both text fields are reset, so no
        // text from an earlier row remains.
        StoreBannerOptionsBinding binding = convertView == null
                ? StoreBannerOptionsBinding.inflate(LayoutInflater.from(context), parent, false)
                : StoreBannerOptionsBinding.bind(convertView);
        StoreBannerList item = items.get(position);
        binding.optionDescription.setText(item.getTitle());
        binding.optionSummary.setText(item.getDescription());
        return binding.getRoot();
    }
}
