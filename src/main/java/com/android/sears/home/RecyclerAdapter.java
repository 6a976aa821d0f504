/*
 * Joins several RowDataProvider sections into one RecyclerView list. The order of providers in
 * mRowDataProviders sets the display order, and each provider's index there is its view type.
 * Positions are converted between adapter-wide and provider-local by adding up the item counts of
 * the providers before it. Each provider creates and binds its own holders.
 */
package com.android.sears.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.utils.Util;
import com.android.sears.home.dataproviders.RowDataProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public and changeable. The second constructor uses the caller's list as it is.
     */
    public List<RowDataProvider> mRowDataProviders = new ArrayList<>();

    private static final int ANIMATED_ITEMS_COUNT = 10;

    public int lastAnimatedPosition = -1;
    private Context mContext;

    public RecyclerAdapter(Context context) {
        mContext = context;
    }

    public RecyclerAdapter(List<RowDataProvider> rowDataProviders, Context context) {
        this.mRowDataProviders = rowDataProviders;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is the provider index from getItemViewType, so it selects the provider
        // directly.
        return getDataProvider(viewType).createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With providers of 3 and 4 items, position 5 has view type 1 and local position 2.
        final int adjPosition = getBinderPosition(position);

        getDataProvider(holder.getItemViewType()).bindViewHolder(holder, adjPosition);
    }


    private void runEnterAnimation(View view, int position) {
        // Only positions 0 to 8 animate. Each animates once, because lastAnimatedPosition only
        // grows; the view slides up from a screen height away over 700 ms.
        if (position >= ANIMATED_ITEMS_COUNT - 1) {
            return;
        }

        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position;

            view.setTranslationY(Util.getScreenHeight(mContext));
            view.animate()
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator(3.f))
                    .setDuration(700)
                    .start();
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;

        for (RowDataProvider dataProvider : mRowDataProviders) {
            count += dataProvider.getItemCount();
        }

        return count;
    }

    public List<RowDataProvider> getBinderList() {
        return mRowDataProviders;
    }

    public void addRowProvider(RowDataProvider binder) {
        mRowDataProviders.add(binder);
        // Only this method notifies; after either addAllRowProvider the caller must call a notify
        // method.
        notifyDataSetChanged();
    }

    public void addAllRowProvider(List<RowDataProvider> dataSet) {
        mRowDataProviders.addAll(dataSet);
    }

    public void addAllRowProvider(RowDataProvider... dataSet) {
        mRowDataProviders.addAll(Arrays.asList(dataSet));
    }

    @Override
    public int getItemViewType(int position) {
        int count = 0;
        int binderCount = mRowDataProviders.size();

        for (int i = 0; i < binderCount; i++) {
            count += mRowDataProviders.get(i).getItemCount();

            // With counts 3 and 4, position 3 is not below 3 and so falls in provider 1. Positions
            // at or past the total throw.
            if (position < count) {
                return i;
            }
        }

        throw new IllegalArgumentException("arg position is invalid");
    }

    public <T extends RowDataProvider> T getDataProvider(int binderIndex) {
        // The cast is unchecked; a wrong T fails with ClassCastException where the caller assigns
        // the result.
        return (T) mRowDataProviders.get(binderIndex);
    }

    public int getPosition(RowDataProvider binder, int bindingPosition) {
        // indexOf uses equals and finds the first match, so a provider added twice always maps to
        // its first index.
        int binderIndex = mRowDataProviders.indexOf(binder);

        if (binderIndex < 0) {
            throw new IllegalStateException("binder does not exist in adapter");
        }

        // This is the inverse of getBinderPosition: provider 1, local 2, after a provider of 3
        // items gives 5.
        int adjPosition = bindingPosition;

        for (int i = 0; i < binderIndex; i++) {
            adjPosition += mRowDataProviders.get(i).getItemCount();
        }

        return adjPosition;
    }

    // Converts an adapter position into a position local to its data provider
    public int getBinderPosition(int adapterPosition) {
        int binderPosition = adapterPosition;

        int binderCount = mRowDataProviders.size();

        for (int i = 0; i < binderCount; i++) {
            int size = mRowDataProviders.get(i).getItemCount();

            // The loop stops at the first provider larger than what is left. For 5 with counts 3
            // and 4, 5 - 3 = 2 and 2 - 4 < 0, giving 2. Empty providers are skipped, because 0 - 0
            // is not negative.
            if (binderPosition - size < 0) {
                break;
            }
            binderPosition -= size;
        }

        return binderPosition;
    }
}
