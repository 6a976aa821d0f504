/*
 * A LinearLayout that inflates a title and a horizontal RecyclerView of product suggestions. Every
 * constructor calls init, so the child views exist as soon as the view is built.
 * setProductSuggestion creates a HorizontalAdapter on its first call and refreshes it on later
 * calls. A scroll listener resumes Picasso requests tagged with the view's context.
 */
package com.android.sears.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ProductSuggestionsView extends LinearLayout {
    private RecyclerView horizontalRecycler;

    private TextView txtTitle;
    private HorizontalAdapter horizontalAdapter;

    public ProductSuggestionsView(Context context) {
        super(context);
        init();
    }
    public ProductSuggestionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public ProductSuggestionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    public ProductSuggestionsView(Context context, AttributeSet attrs, int defStyleAttr,
                                  int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
    private void init() {
        // Passing this as the root attaches the inflated children directly to this layout.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_product_suggestions, this);
        txtTitle=rootView.findViewById(R.id.txt_title);
        horizontalRecycler = rootView.findViewById(R.id.product_recycler);
        // A fixed size lets the RecyclerView skip re-measuring itself when its contents change.
        horizontalRecycler.setHasFixedSize(true);
        horizontalRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        horizontalRecycler.addOnScrollListener(new SampleScrollListener(getContext()));

    }

    public void setTilte(String tilte){
        txtTitle.setText(tilte);
    }
    public void setProductSuggestion(List<ProductSuggestionModel> productSuggestionModels){
        // The adapter stays bound to the list from the first call. A later call with a different
        // list only refreshes the first list, so callers must change that same list.
        if(horizontalAdapter==null) {
            horizontalAdapter = new HorizontalAdapter(productSuggestionModels);
            horizontalRecycler.setAdapter(horizontalAdapter);
        }

        horizontalAdapter.notifyDataSetChanged();
    }

    public class SampleScrollListener extends RecyclerView.OnScrollListener {
        private final Context context;

        public SampleScrollListener(Context context) {
            this.context = context;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            final Picasso picasso = Picasso.get();
            picasso.resumeTag(context);
        }
    }
}
