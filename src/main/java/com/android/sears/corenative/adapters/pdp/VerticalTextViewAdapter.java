/*
 * Shows product-compare attributes as rows of a header and a value; when displayHeader is false
 * the header is hidden but still takes its space. A value of "-" becomes an em dash, and any other
 * value is rendered through Html.fromHtml. Every row tap calls OnItemClickListener.onItemClick
 * with no position, so the listener learns only that some row was tapped. The five-argument
 * constructor also stores the context and the inline flag, which the ViewHolder uses to colour the
 * row separator.
 */
package com.android.sears.corenative.adapters.pdp;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.modals.pdp.product_compare.Attributes;
import com.dordavia.android.R;

import java.util.ArrayList;

public class VerticalTextViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    boolean displayHeader;
    ArrayList<Attributes> attributesArrayList;
    OnItemClickListener onItemClickListener;
    Context mContext;
    /**
     * When true, the separator is painted white instead of grey.
     */
    private boolean isInline;

    public VerticalTextViewAdapter(ArrayList<Attributes> attributesArrayList, boolean displayHeader, OnItemClickListener onItemClickListener) {
        this.attributesArrayList = attributesArrayList;
        this.displayHeader = displayHeader;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holders read mContext for the separator colour, and only this constructor sets it.
     */
    public VerticalTextViewAdapter(Context context, ArrayList<Attributes> attributesArrayList, boolean displayHeader, OnItemClickListener onItemClickListener, boolean isInline) {
        this(attributesArrayList, displayHeader, onItemClickListener);
        this.isInline = isInline;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // infalte the item Layout
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.compare_product_detail_item_text_view, parent, false);
        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ViewHolder viewHolder = (ViewHolder) holder;

        if (attributesArrayList != null && attributesArrayList.size() > 0) {
            Attributes attributes = attributesArrayList.get(position);

            // A null name is shown as "-".
            if (attributes.getName() == null) {
                viewHolder.attrHeader.setText("-");
            } else {
                viewHolder.attrHeader.setText(attributes.getName());
            }

            // The literal "-" is replaced by an em dash. Other values may hold markup, so they go
            // through Html.fromHtml.
            if (attributes.getValue().equals("-")) {
                viewHolder.attrVal.setText("—");
            } else {
                String column1Value = attributes.getValue();
                viewHolder.attrVal.setText(Html.fromHtml(column1Value));
            }

        }
        // INVISIBLE rather than GONE keeps the header's space in the row.
        if (!displayHeader) {
            viewHolder.attrHeader.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.attrHeader.setVisibility(View.VISIBLE);
        }
    }

    // total number of cells
    @Override
    public int getItemCount() {
        // The list must be non-null here, and an empty list yields 0.
        if (attributesArrayList.size() > 0) {
            return attributesArrayList.size();
        }

        return 0;
    }

    /**
     * Pads the list with empty Attributes up to three entries. For example, a list of one gains
     * two entries, and a list of three or more is left alone.
     */
    private void addDummyData() {
        int newLeftListSize = attributesArrayList.size();
        while (newLeftListSize < 3) {
            Attributes attributes = new Attributes();
            attributesArrayList.add(attributes);

            newLeftListSize++;
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView attrHeader;
        public TextView attrVal;
        public View viewBottomSeparator;

        public ViewHolder(View itemView) {
            super(itemView);
            attrHeader = itemView.findViewById(R.id.attr_header);
            attrVal = itemView.findViewById(R.id.attr_value);
            viewBottomSeparator = itemView.findViewById(R.id.vw_bottom_separator);
            // Grey is set first and then replaced by white for inline use, so the last call
            // decides the colour.
            viewBottomSeparator.setBackgroundColor(mContext.getResources().getColor(R.color.separator_grey));
            if (isInline) {
                viewBottomSeparator.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called without a null check, so it must be non-null.
                    onItemClickListener.onItemClick();
                }
            });

        }
    }

    public interface OnItemClickListener {
        public void onItemClick();
    }
}
