/*
 * Binds a list of CardModal entries into product cards and opens a product detail screen when a
 * card is tapped. Each card shows an image, a title, prices, a rating and an optional deal
 * countdown. Every holder is built from one layout as an ImageWithRatingsViewHolder, whatever view
 * type is asked for. onBindViewHolder hands each card to bindViews and fires the sponsored beacon.
 * A tap goes from the holder's onClick, through the listener made in onCreateViewHolder, to go,
 * which pulls the product name out of the click URL. Each holder keeps its own countdown timer,
 * which is cancelled on rebind and on recycling.
 */
package com.android.sears.corenative.adapters.generic;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.helpers.HookLogicHelper;
import com.android.sears.corenative.modals.ui.CardModal;
import com.android.sears.corenative.utils.BluelightCountdownTimer;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class ImageTextCardAdapter extends RecyclerView.Adapter<ImageTextCardAdapter.ImageTextCardViewHolder> {
    final String TAG = ImageTextCardAdapter.class.getSimpleName();
    /**
     * These ints serve both as page kinds for mPage and as view types. Only TOP_PRODUCTS and
     * BLUE_LIGHT_PRODUCTS are compared with mPage here, and getItemViewType only ever chooses
     * VIEW_WITH_RATING or HEADER_VIEW itself.
     */
    public static final int RELATED_ITEMS = 0;
    public static final int SPONSORED_ITEMS = 1;
    public static final int TOP_PRODUCTS = 2;
    public static final int SIMPLE_VIEW = 3;
    public static final int VIEW_WITH_RATING = 4;
    public static final int DEALS_SPOSORED_PRODUCTS = 5;
    public static final int PDP_SPONSORED_PRODUCTS = 6;
    public static final int BLUE_LIGHT_PRODUCTS = 7;
    public static final int NO_SEARCH_RESULTS = 8;
    public static final int HEADER_VIEW = 9;


    /**
     * Held by reference, so addAll and the caller work on one shared list, and adapter positions
     * index into it directly.
     */
    private List<CardModal> mCardModalList;
    public final Context context;
    /**
     * getItemViewType and every click read this page kind. setPageType changes it for later calls,
     * but holders already built keep the value they copied at creation.
     */
    private int mPage;
    /**
     * Starts as the constructor argument and is overwritten by getItemViewType for top-product and
     * blue-light pages.
     */
    private int viewType;

    public ImageTextCardAdapter(List<CardModal> mCardModalList, Context context, int mPage, int viewType) {
        this.mCardModalList = mCardModalList;
        this.context = context;
        this.mPage = mPage;
        this.viewType = viewType;
    }

    /**
     * Replaces the contents in place rather than swapping the list. Nothing here notifies the
     * RecyclerView, so the caller must call a notify method afterward.
     */
    public void addAll(List noSearchResultsCardModalList) {
        mCardModalList.clear();
        mCardModalList.addAll(noSearchResultsCardModalList);
    }

    /**
     * Base holder that finds the shared card views by id and forwards taps on the whole item view
     * to an ItemClickListener. In this adapter every instance is actually an
     * ImageWithRatingsViewHolder.
     */
    public static abstract class ImageTextCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout card_layout;
        CardView productCard;
        TextView txt_primary;
        ImageView img_product;
        TextView txt_secondary;
        public ItemClickListener mListener;

        ImageTextCardViewHolder(View v, ItemClickListener listener) {
            super(v);
            card_layout = (LinearLayout) v.findViewById(R.id.card_layout);
            productCard = (CardView) v.findViewById(R.id.productcard);
            txt_primary = (TextView) v.findViewById(R.id.txt_primary);
            img_product = (ImageView) v.findViewById(R.id.img_item);
            txt_secondary = (TextView) v.findViewById(R.id.txt_secondary);
            mListener = listener;
            v.setOnClickListener(this);
        }

        /**
         * Loads the image at 300 px wide; a height of 0 lets Picasso keep the aspect ratio. The
         * title is rendered as HTML. onBindViewHolder passes the adapter position as the third
         * argument, which is not read here.
         */
        public void bindViews(CardModal cardModal, Context context, int page) {
            Picasso.get().load(cardModal.getmImageUrl())
                    .resize(300, 0)
                    .into(img_product);
            // Guards against a layout without a txt_primary view.
            if (txt_primary != null) {
                txt_primary.setText(Html.fromHtml(cardModal.getmTitle()));
            }

        }


        @Override
        public void onClick(View v) {
            int position = getAdapterPosition(); // gets item position
            // The position is NO_POSITION while the item is being removed or a layout is pending.
            // Such a tap is dropped instead of indexing the list with -1.
            if (position == RecyclerView.NO_POSITION) return;
            mListener.onItemClick(v, position);
        }

        public interface ItemClickListener {
            void onItemClick(View view, int position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Top products give every row VIEW_WITH_RATING. Blue-light products give row 0 HEADER_VIEW
        // and every other row VIEW_WITH_RATING. The choice is written back to the field, so for
        // any other page the call returns the constructor value, or whatever an earlier call
        // stored before setPageType changed the page.
        if (mPage == ImageTextCardAdapter.TOP_PRODUCTS)
            viewType = ImageTextCardAdapter.VIEW_WITH_RATING;
        else if (mPage == ImageTextCardAdapter.BLUE_LIGHT_PRODUCTS && position == 0) {
            viewType = ImageTextCardAdapter.HEADER_VIEW;
        } else if (mPage == ImageTextCardAdapter.BLUE_LIGHT_PRODUCTS)
            viewType = ImageTextCardAdapter.VIEW_WITH_RATING;
        return viewType;
    }

    public void setPageType(int type) {
        mPage = type;
    }


    @NonNull
    @Override
    public ImageTextCardViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The viewType argument is not consulted. Each holder inflates custom_image_text_card and
        // becomes an ImageWithRatingsViewHolder, and the cast in onViewRecycled relies on this.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.custom_image_text_card, viewGroup, false);
        return new ImageWithRatingsViewHolder(v, mPage, new ImageTextCardViewHolder.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // mPage is read when the tap happens, so analytics follow the current page.
                // Top-product taps skip tracking.
                if (mPage != TOP_PRODUCTS) {
                    OmnitureUtils.trackOfferBannerClicked(3, position, "PopularItemsBanner-Native", "CRTNA", "mShoppingRecap_Control");
                }
                go(context, mCardModalList.get(position));
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // The id is the hash of the title followed by the image URL. Two cards with the same title
        // and URL share an id, and different pairs can still hash alike.
        CardModal cardModal = mCardModalList.get(position);
        return (cardModal.getmTitle() + cardModal.getmImageUrl()).hashCode();
    }

    /**
     * Sets the home-reload flag, pulls the product name out of the click URL and opens the product
     * detail screen. The context must be a BaseActivity for the final cast.
     */
    public void go(Context context, CardModal cardModal) {
        AndroidConstants.isHomeReloadForLogin = true;
        int start = 0;
        String unSeoName;
        String clickUrl = cardModal.getClickUrl();

        // The first marker found wins, checked in this order, and start points just past it. With
        // no marker start stays 0, so the slice runs from the beginning up to the first '&' after
        // index 1.
        if (clickUrl.contains("?url=")) {
            start = clickUrl.indexOf("?url=") + 5;
        } else if (clickUrl.contains("&dest=")) {
            start = clickUrl.indexOf("&dest=") + 6;
        } else if (clickUrl.contains("?rdurl=")) {
            start = clickUrl.indexOf("?rdurl=") + 7;
        }
        // The target ends at the next parameter after the start position
        int end = clickUrl.substring(start + 1).contains("&") ? clickUrl.indexOf("&", start + 1) : clickUrl.length();
        // Example: for /r?url=p%2F12&id=7, start is 2 + 5 = 7 and the next '&' after index 8 sits
        // at 13. The slice is therefore p%2F12, which decodes to p/12.
        unSeoName = clickUrl.substring(start, end);
        try {
            // A malformed percent escape throws IllegalArgumentException. It is caught here, and
            // the undecoded slice is used as the name.
            unSeoName = URLDecoder.decode(unSeoName, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        ProductDetailFragment.showPdpScreen((BaseActivity) context, "", unSeoName, true, false);
    }

    private String formatUrl(String url) {
        if (!url.startsWith("http://"))
            return "http://" + url;
        else
            return url;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageTextCardViewHolder viewHolder, int position) {
        CardModal cardModal = mCardModalList.get(position);
        // Dispatches to ImageWithRatingsViewHolder.bindViews, which also sets prices, the
        // countdown and the rating.
        viewHolder.bindViews(cardModal, context, position);
        // The beacon fires on every bind, so a sponsored card that scrolls out and back fires it
        // again.
        if(cardModal.isSponsoredProduct()){
            HookLogicHelper.fireBeaconUrl(cardModal.getBeaconUrl());

        }
    }

    @Override
    public int getItemCount() {
        return mCardModalList.size();
    }

    @Override
    public void onViewRecycled(@NonNull ImageTextCardViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
        // A recycled card's countdown would keep running on it; binding it again starts a new one.
        BluelightCountdownTimer countdownTimer = ((ImageWithRatingsViewHolder) viewHolder).countdownTimer;
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    /**
     * Inner class, so it is tied to the adapter instance. Its mPage is copied from the adapter at
     * construction, and inside bindViews a parameter of the same name shadows it.
     */
    public class ImageWithRatingsViewHolder extends ImageTextCardViewHolder implements View.OnClickListener {

        int mPage;
        public RatingBar ratingBar;
        public TextView txt_tetiary;
        TextView reviewCount;
        public LinearLayout linearLayoutTimer;
        public TextView tvTimerTitle, tvBluelightEnds, tvHourValue, tvMinValue, tvSecValue;
        BluelightCountdownTimer countdownTimer;

        ImageWithRatingsViewHolder(View itemView, int page, ItemClickListener listener) {
            super(itemView, listener);
            txt_tetiary = (TextView) itemView.findViewById(R.id.txt_tetiary);
            linearLayoutTimer = (LinearLayout) itemView.findViewById(R.id.linear_layout_timer);
            tvTimerTitle = (TextView) itemView.findViewById(R.id.tv_timer_title);
            tvBluelightEnds = (TextView) itemView.findViewById(R.id.tv_bluelight_ends);
            tvHourValue = (TextView) itemView.findViewById(R.id.tv_hour_value);
            tvMinValue = (TextView) itemView.findViewById(R.id.tv_min_value);
            tvSecValue = (TextView) itemView.findViewById(R.id.tv_sec_value);
            ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);
            reviewCount = (TextView) itemView.findViewById(R.id.review_count);
            mPage = page;
            // The stars are tinted once at construction, since the store name is read from a
            // constant and is not tied to any card.
            setRatingBar(ratingBar);
        }

        public void setRatingBar(RatingBar ratingBar) {
            // The cast requires the rating bar's progress drawable to be a LayerDrawable with at
            // least three layers, which are read below by index.
            LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
            // A store name matching neither branch leaves 0, a fully transparent color, for the
            // filled and partial star layers.
            int yellow = 0;
            if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
                yellow = Color.parseColor("#337AB7");
            } else if (AndroidConstants.STORE_NAME.equalsIgnoreCase("KMART")) {
                yellow = Color.parseColor("#ED1906");
            }
            int grey = Color.parseColor("#BCBCBC");
            stars.getDrawable(2).setColorFilter(yellow, PorterDuff.Mode.SRC_ATOP); // filled stars use the store color
            stars.getDrawable(1).setColorFilter(yellow, PorterDuff.Mode.SRC_ATOP); // partially filled stars use the store color
            stars.getDrawable(0).setColorFilter(grey, PorterDuff.Mode.SRC_ATOP); // set the empty bar color to grey
        }




        @Override
        public void bindViews(CardModal cardModal, final Context context, int mPage) {
            super.bindViews(cardModal, context, mPage);
            // Clears the card layout's background on every bind, so a reused holder never keeps
            // one.
            this.card_layout.setBackgroundResource(0);
            // When both prices are present and differ, text2 is shown in red and text3 is struck
            // through beside it. For example, text2 19.99 and text3 29.99 give a red 19.99 and a
            // struck 29.99, each passed through Util.currencyDecimalFormat. Equal prices fall to
            // the next branch and show once.
            if (!TextUtils.isEmpty(cardModal.getmText2()) && !TextUtils.isEmpty(cardModal.getmText3()) && !cardModal.getmText3().equals(cardModal.getmText2())) {
                txt_tetiary.setVisibility(View.VISIBLE);
                txt_tetiary.setText(Util.currencyDecimalFormat(cardModal.getmText2()));
                txt_tetiary.setTextColor(ContextCompat.getColor(context, R.color.red_color));
                if (cardModal.getmText3() != null) {
                    txt_secondary.setVisibility(View.VISIBLE);
                    txt_secondary.setPaintFlags(txt_secondary.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    txt_secondary.setText(Util.currencyDecimalFormat(cardModal.getmText3()));
                }
            } else if (!TextUtils.isEmpty(cardModal.getmText3())) {
                // Reached with text3 alone, or with text2 equal to text3. It shows text3 in bold
                // black and hides the secondary view.
                txt_tetiary.setVisibility(View.VISIBLE);
                txt_tetiary.setText(Util.currencyDecimalFormat(cardModal.getmText3()));
                txt_tetiary.setTextColor(ContextCompat.getColor(context, R.color.Black));
                txt_tetiary.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf"), Typeface.BOLD);
                txt_secondary.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(cardModal.getmText2())) {
                // Reached only when text2 is present and text3 is empty.
                txt_tetiary.setVisibility(View.VISIBLE);
                txt_tetiary.setText(Util.currencyDecimalFormat(cardModal.getmText2()));
                txt_tetiary.setTextColor(ContextCompat.getColor(context, R.color.Black));
                txt_tetiary.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf"), Typeface.BOLD);
                txt_secondary.setVisibility(View.GONE);
            } else {
                // With no price, both views are GONE and give up their space.
                txt_tetiary.setVisibility(View.GONE);
                txt_secondary.setVisibility(View.GONE);
            }

            // A timed (bluelight) deal card counts down to its end time.
            if (countdownTimer != null) {
                // Cancelling the previous timer first keeps at most one countdown tied to this
                // holder when it is rebound to another card.
                countdownTimer.cancel();
                countdownTimer = null;
            }
            if (cardModal.getEndTime() != null) {
                tvTimerTitle.setVisibility(View.VISIBLE);
                tvBluelightEnds.setVisibility(View.VISIBLE);
                // Long.parseLong throws NumberFormatException if the string from
                // Util.readTimeDiffOnCurrentTime is not a plain integer. The parsed value is the
                // timer's starting duration.
                long millisLeft = Long.parseLong(Util.readTimeDiffOnCurrentTime(cardModal.getEndTime()));
                // A new timer is built on each bind and given this holder, the end time and a 1000
                // ms step.
                countdownTimer = new BluelightCountdownTimer(context, this, millisLeft, 1000, cardModal.getEndTime());
                countdownTimer.start();
            } else {
                tvTimerTitle.setVisibility(View.GONE);
                tvBluelightEnds.setVisibility(View.GONE);
                // Without an end time, the whole timer row is hidden as well.
                linearLayoutTimer.setVisibility(View.GONE);
            }

            //Handle rating
            if (cardModal.getRating() > 0) {
                // Any positive rating shows the bar. A rating of 0 or less hides both the bar and
                // the count below.
                ratingBar.setVisibility(View.VISIBLE);
                ratingBar.setRating(cardModal.getRating());
                if (!TextUtils.isEmpty(cardModal.getReviewCount())) {
                    reviewCount.setVisibility(View.VISIBLE);
                    // The review count is inserted into the review_count string resource with
                    // String.format.
                    reviewCount.setText(String.format(context.getString(R.string.review_count), cardModal.getReviewCount()));
                } else {
                    // INVISIBLE keeps the view's space in the layout, unlike GONE.
                    reviewCount.setVisibility(View.INVISIBLE);
                }
            } else {
                ratingBar.setVisibility(View.INVISIBLE);
                reviewCount.setVisibility(View.INVISIBLE);

            }
        }
    }
}
