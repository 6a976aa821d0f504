/*
 * Shows a list of CardModal items as image tiles in a RecyclerView, and routes each tap by the
 * view identifier passed to the constructor. Top categories, top brands and shop departments each
 * bind and open differently, and any other identifier opens the click URL in a web view.
 * setColumnCount picks the item layout and must run before the first holder is created, because
 * mLayout stays 0 until then. Each ViewHolder sends its tap, with its adapter position, to a
 * listener built in onCreateViewHolder, which reads the card at that position from the shared
 * list. The constructor stores the caller's list reference, so getItemCount and every bind see the
 * caller's current contents.
 */
package com.android.sears.corenative.adapters.generic;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.helpers.CategoryHelper;
import com.android.sears.corenative.helpers.SearchHelper;
import com.android.sears.corenative.modals.ui.CardModal;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecyclerCustomViewAdapter extends RecyclerView.Adapter<RecyclerCustomViewAdapter.ViewHolder> {

    protected static final String TAG = "RecyclerCustomVwAdapter";
    private List<CardModal> cardModals;
    Context context;
    /**
     * Screen density read in the constructor; it turns dp sizes into pixels for the brand tile.
     */
    float mScale = 0;
    int mLayout = 0;
    /**
     * Set once in the constructor. Each click compares it against TOP_CATEGORIES, TOP_BRANDS and
     * SHOP_DEPARTMENTS, and onBindViewHolder compares it against the literals 0, 1 and 2.
     */
    int mViewIdentifier;
    static public int TOP_CATEGORIES = 0;
    static public int TOP_BRANDS = 1;
    static public int SHOP_DEPARTMENTS = 2;
    int columnCount;
    /**
     * Appended, URL-encoded, to brand search URLs when present.
     */
    private String catGroupId;

    public RecyclerCustomViewAdapter(List<CardModal> cardModals, Context context, int viewIdentifier) {
        this.cardModals = cardModals;
        this.context = context;
        this.mViewIdentifier = viewIdentifier;
        mScale = context.getResources().getDisplayMetrics().density;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        // Exactly 2 columns gets the large tile layout; any other count, such as 1, 3 or 0, gets
        // the small one.
        if (columnCount == 2)
            mLayout = R.layout.grid_item_large;
        else
            mLayout = R.layout.grid_item_small;

    }

    public RecyclerCustomViewAdapter(List<CardModal> cardModals, Context context, int viewIdentifier,String catGroupId) {
        this(cardModals, context, viewIdentifier);
        this.catGroupId = catGroupId;
    }

    @Override
    public RecyclerCustomViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates whichever layout setColumnCount chose; attachToRoot is false because
        // RecyclerView attaches the view itself.
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(mLayout, parent, false);
        return new ViewHolder(itemLayoutView, new RecyclerCustomViewAdapter.ViewHolder.IMyViewHolderClicks() {
            public void onItemClick(View caller, int position) {
                // The position is the holder's adapter position, so it indexes the same list that
                // was bound.
                String url = cardModals.get(position).getClickUrl();
                if (mViewIdentifier == SHOP_DEPARTMENTS) {
                    // The click is tracked before the URL checks, so it is logged even when no
                    // navigation follows.
                    OmnitureUtils.trackOfferBannerClicked(4,position,"TopCategoriesBanner-Native","CRTNA",cardModals.get(position).getmTitle());
                    // Department URLs need a trailing hyphenated part. An empty URL, or one with
                    // no hyphen, ends the tap here.
                    if (url.equalsIgnoreCase("") || url.lastIndexOf("-") <= -1)
                        return;
                    String catId = url.substring(url.lastIndexOf("-") + 1);
                    // Only URLs containing "/b-", for example "/tools/b-1020", are redirected;
                    // other hyphenated URLs do nothing further.
                    if (url.contains("/b-")) {
                        new CategoryHelper().shouldREdirectToBLP(context, url, "");
                    }
                } else if (mViewIdentifier == TOP_CATEGORIES) {
                    // Requires the context to be a BaseActivity, or the cast fails.
                    SearchHelper.showSearchFragmentForUrl((BaseActivity) context,url);
                }  else if (mViewIdentifier == TOP_BRANDS) {
                    String brandClickUrl = cardModals.get(position).getClickUrl();
                    // The brand filter joins with '&' when the URL already has a query, else with
                    // '?'. For example "/s?q=tv" with brand "Acme" and group "12" becomes
                    // "/s?q=tv&Brand=Acme&filterList=Brand&catGroupId=12". With the three-argument
                    // constructor catGroupId is null, so no group id is appended.
                    String groupParam = catGroupId != null ? "&catGroupId="+Uri.encode(catGroupId) : "";
                    if (brandClickUrl.contains("?")) {
                        brandClickUrl += "&Brand="+Uri.encode(cardModals.get(position).getBrand())+"&filterList="+"Brand"+groupParam;
                    } else
                        brandClickUrl += "?Brand="+Uri.encode(cardModals.get(position).getBrand())+"&filterList="+"Brand"+groupParam;
                    SearchHelper.showSearchFragmentForUrl((BaseActivity) context,brandClickUrl);
                } else {
                    // For any other item type Load webview.
                    ((MenuDrawerActivity) context).loadWebView(cardModals.get(position).getClickUrl());
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerCustomViewAdapter.ViewHolder customViewHolder, int i) {
        // The cases use the literal values of the three identifier constants. An identifier
        // outside 0 to 2 binds nothing and leaves the inflated layout as it is.
        switch (mViewIdentifier) {
            case 0: {

                    String title =  cardModals.get(i).getmTitle();
                    // A title with a ">" path shows only the first letter of its last segment,
                    // capitalised: "Home>tools" shows "T". An empty last segment, as in "Home>",
                    // shows an empty title.
                    if (title.lastIndexOf(">") != -1) {
                        String subCatTitle = title.substring(title.lastIndexOf(">")+1);
                        String subCatTitltLetter = null;
                        if (subCatTitle.length() > 0) {
                            subCatTitltLetter = subCatTitle.substring(0,1);
                            subCatTitle =subCatTitltLetter.toUpperCase();
                        }
                        customViewHolder.mTitle.setText(subCatTitle);
                    }
                    else
                         customViewHolder.mTitle.setText(title);
                customViewHolder.mContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                int imageSize =200;
                // A target height of 0 makes Picasso keep the image's aspect ratio while scaling
                // it to 200 px wide.
                Picasso.get().load(cardModals.get(i).getmImageUrl()).resize(imageSize,0).into(customViewHolder.mImg);
            }
            break;

            case 1: {
                customViewHolder.mTitle.setVisibility(View.GONE);
                // This is 120 dp in pixels: at density 2.0 the image is 240 px wide.
                customViewHolder.mImg.getLayoutParams().width = (int)(120*mScale);
                int imageSize =200;
                Picasso.get().load(cardModals.get(i).getmImageUrl()).resize(imageSize,0).into(customViewHolder.mImg);
            }
            break;

            case 2: {
                // Department titles are capitalised only when the store is KMART.
                if (AndroidConstants.STORE_NAME.equalsIgnoreCase("KMART")){
                    customViewHolder.mTitle.setText(cardModals.get(i).getmTitle().toUpperCase());
                }
                else {
                    customViewHolder.mTitle.setText(cardModals.get(i).getmTitle());
                }
                // FIT_XY stretches the image to fill the view, ignoring its aspect ratio.
                customViewHolder.mImg.setScaleType(ImageView.ScaleType.FIT_XY);
                customViewHolder.mContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                int imageSize =200;
                Picasso.get().load(cardModals.get(i).getmImageUrl()).resize(imageSize,0).into(customViewHolder.mImg);
            }
            break;

        }
    }

    @Override
    public int getItemCount() {
        return this.cardModals.size();
    }

    /**
     * Looks up the title, image and container views once per inflated item and sends taps to the
     * listener supplied at creation.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView mTitle;
        public ImageView mImg;
        public LinearLayout mContainer;

        public interface IMyViewHolderClicks {
            public void onItemClick(View caller, int position);
        }

        public IMyViewHolderClicks mListener;

        public ViewHolder(View itemLayoutView, IMyViewHolderClicks mImgViewHolderClicks) {
            super(itemLayoutView);
            mListener = mImgViewHolderClicks;
            mTitle = (TextView) itemLayoutView.findViewById(R.id.grid_title);
            mImg = (ImageView) itemLayoutView.findViewById(R.id.grid_img);
            mContainer = (LinearLayout) itemLayoutView.findViewById(R.id.grid_container);
            itemLayoutView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION is returned while an item is being removed or has not been laid out yet.
            // Such taps are dropped so the listener never indexes the list with -1.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION)
                mListener.onItemClick(view, position);
        }

    }

}
