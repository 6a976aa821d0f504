package com.android.sears.home.adapters;

/**
 * Told which item of a home page adapter was tapped.
 */
public interface AdapterClickListener {
    void onClick(int position);
}
