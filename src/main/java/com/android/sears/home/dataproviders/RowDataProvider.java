/*
 * Base class for home-screen row providers. It holds the row's data, usually a response status,
 * and defines how subclasses create and bind holders and report a layout and a row count.
 * getInflatedView inflates the subclass's getLayout() resource for the RecyclerView.
 */
package com.android.sears.home.dataproviders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RowDataProvider<T extends RecyclerView.ViewHolder, D> {

    public D mDataSet;

    public abstract T createViewHolder(ViewGroup parent);

    public abstract void bindViewHolder(T holder, int position);

    public RowDataProvider(D dataSet) {
        mDataSet = dataSet;
    }

    /**
     * Replacing the data does not clear the banner lists that subclasses cache.
     */
    public void setDataSet(D dataSet) {
        this.mDataSet = dataSet;
    }

    protected View getInflatedView(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches item views itself; passing the
        // parent still applies its layout params.
        return LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false);
    }

    public abstract int getLayout();

    public abstract int getItemCount();

}
