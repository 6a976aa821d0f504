/*
 * Renders deal products as cards with a title, image, optional struck-through regular price, sale
 * price and review count, and opens the product's link in a web view when a card is tapped.
 * onCreateViewHolder sets a click callback that looks up the Product at the tapped position and
 * hands it to startDetails. onBindViewHolder decides each optional field's visibility through
 * three small predicate methods. The Context must be a MenuDrawerActivity because startDetails
 * casts it to one.
 */
package com.android.sears.corenative.adapters.generic;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.modals.dealfeed.Product;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DealsCardAdapter extends RecyclerView.Adapter<DealsCardAdapter.ViewHolder> {
    private List<Product> mCardModalList;
    public final Context context;

    public DealsCardAdapter(List<Product> cardModalList, Context context) {
        this.mCardModalList = cardModalList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_card_deals, parent, false);
        return new ViewHolder(view, new ViewHolder.IMyViewHolderClicks() {
            @Override
            public void onItemClick(View caller, int position) {
                // The position comes from getAdapterPosition at click time, so it follows the
                // current list order rather than the order at bind time.
                startDetails(context, mCardModalList.get(position));

            }
        });
    }

    @Override
    public int getItemCount() {
        return mCardModalList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public interface IMyViewHolderClicks {
            void onItemClick(View caller, int position);
        }

        public TextView mTitle, cutPrice, salesPrice, reviewCount;
        public IMyViewHolderClicks mListener;
        public ImageView mImg;

        public ViewHolder(View v, IMyViewHolderClicks listener) {
            super(v);
            mListener = listener;
            mTitle = v.findViewById(R.id.txt_primary);
            mImg = v.findViewById(R.id.img_item);
            cutPrice = v.findViewById(R.id.cutPrice);
            salesPrice = v.findViewById(R.id.salePrice);
            reviewCount = v.findViewById(R.id.reviewCount);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int adapterPosition = getAdapterPosition();
            mListener.onItemClick(view, adapterPosition);
        }
    }

    /**
     * Every backslash is removed before loading, so a link such as a\/b is loaded as a/b.
     */
    public void startDetails(Context context, Product model) {
        String link;
        link = model.getLink();
        link = link.replace("\\", "");
        ((MenuDrawerActivity) context).loadWebView(link);
    }

    /**
     * True only when prices may be shown, a regular price exists, and it differs from the sale
     * price ignoring case; for example "$20" and "$15" give true, while "$15" and "$15" give false
     * so the duplicate is hidden.
     */
    boolean showRegularPrice(boolean mapPriceFlag, String regPrice, String salePrice) {

        return mapPriceFlag && !regPrice.equalsIgnoreCase("") && !regPrice.equalsIgnoreCase(salePrice);

    }


    /**
     * The sale price is hidden when prices may not be shown or when it is the empty string.
     */
    boolean showSalePrice(boolean mapPriceFlag, String price) {
        return mapPriceFlag && !price.equalsIgnoreCase("");
    }

    /**
     * Callers must check for null first, since this calls equalsIgnoreCase on msg.
     */
    boolean showReviewCount(String msg) {
        return !msg.equalsIgnoreCase("");
    }


    @Override
    public void onBindViewHolder(DealsCardAdapter.ViewHolder holder, int position) {
        // The description is parsed as HTML so that markup and entities in it are rendered instead
        // of shown as raw text.
        holder.mTitle.setText(Html.fromHtml(mCardModalList.get(position).getDescriptionName()));
        String url = mCardModalList.get(position).getMainImageUrl();
        // Backslashes are stripped the same way as in startDetails before Picasso loads the image
        // into the card.
        url = url.replace("\\", "");
        Picasso.get().load(url).into(holder.mImg);
        // Prices are shown unless the mapped price indicator equals "8", ignoring case; any other
        // value, such as "1", sets the flag to true.
        boolean mapPriceFlag = !mCardModalList.get(position).getMappedPriceIndicator().equalsIgnoreCase("8");
        String salePrice = mCardModalList.get(position).getSalePrice();
        String regularPrice = mCardModalList.get(position).getRegularPrice();
        String numReview = mCardModalList.get(position).getNumReview();
        if (showRegularPrice(mapPriceFlag, regularPrice, salePrice)) {
            holder.cutPrice.setText(regularPrice);
            // The strike-through flag is added with OR so the TextView's other paint flags are
            // kept.
            holder.cutPrice.setPaintFlags(holder.cutPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.cutPrice.setVisibility(View.VISIBLE);
        } else {
            // Each branch sets both text and visibility because holders are reused, and a card
            // that hides a field must not show a value left from an earlier product.
            holder.cutPrice.setText("");
            holder.cutPrice.setVisibility(View.GONE);
        }
        if (showSalePrice(mapPriceFlag, salePrice)) {
            holder.salesPrice.setText(salePrice);
            holder.salesPrice.setVisibility(View.VISIBLE);
        } else {
            holder.salesPrice.setText("");
            holder.salesPrice.setVisibility(View.GONE);
        }
        // The null check runs first because showReviewCount cannot handle null; a count of "12" is
        // shown as "(12)".
        if (numReview != null && showReviewCount(numReview)) {
            holder.reviewCount.setText("(" + numReview + ")");
            holder.reviewCount.setVisibility(View.VISIBLE);
        } else {
            holder.reviewCount.setText("");
            holder.reviewCount.setVisibility(View.GONE);
        }
    }
}
