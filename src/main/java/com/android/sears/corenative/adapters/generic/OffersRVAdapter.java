/*
 * Shows coupon cards or surprise-points cards in a RecyclerView; the page kind given to the
 * constructor picks the layout, the binding and what a tap does. onCreateViewHolder inflates the
 * layout for that page and gives each holder an IMyViewHolderClicks that reads the same mPage and
 * list. Taps open coupon details, start login, unclip a coupon through CouponCenterHelper, or show
 * a disclaimer dialog. onBindViewHolder fills in the titles, image, details label and expiry date,
 * and on coupon pages it first restores the details label's layout defaults. On a tap the host
 * context is cast to MenuDrawerActivity, and the static fields CouponDetailsFragment.offerModel
 * and CouponCenterHelper.mCurrentTab are shared with other screens.
 */
package com.android.sears.corenative.adapters.generic;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.CouponCenter.fragments.CouponDetailsFragment;
import com.android.sears.CouponCenter.helpers.CouponCenterHelper;
import com.android.sears.CouponCenter.model.CouponCardModel;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.fragment.NativeDialogFragment;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.login.view.LoginActivity;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Coupon and surprise-points cards. mPage holds the page of this adapter instance.
 */
public class OffersRVAdapter extends RecyclerView.Adapter<OffersRVAdapter.OffersViewHolder> {

    /**
     * ALL_COUPON_CENTER and CLIPED_COUPON_PAGE are the coupon pages and share one layout. Any
     * other value gets the surprise-points layout, but only SURPRISE_POINTS has its own click and
     * binding branches.
     */
    public static final int ALL_COUPON_CENTER = 0;
    public static final int SURPRISE_POINTS = 1;
    public static final int CLIPED_COUPON_PAGE = 3;
    /**
     * Fixed per instance with no setter, so layout and behavior are decided once.
     */
    private int mPage;
    private List<CouponCardModel> mOfferList;
    Context context;
    /**
     * cch and asi are set only by the five-argument constructor and used only to unclip a coupon
     * on the clipped-coupons page.
     */
    private CouponCenterHelper cch;
    private CouponCenterHelper.AsyncListenerInterface asi;

    /**
     * Leaves cch and asi null. onDetailClick needs them only for the unclip case on
     * CLIPED_COUPON_PAGE, which the five-argument constructor supports.
     */
    public OffersRVAdapter(List<CouponCardModel> offerList, Context context, int page) {
        this.mOfferList = offerList;
        this.context = context;
        mPage = page;
    }

    public OffersRVAdapter(List<CouponCardModel> offerList, Context context, int page, CouponCenterHelper.AsyncListenerInterface asi, CouponCenterHelper cch) {
        this.mOfferList = offerList;
        this.context = context;
        mPage = page;
        this.asi = asi;
        this.cch = cch;
    }

    /**
     * All views are looked up in the layout chosen in onCreateViewHolder. Fields belonging to
     * the other page stay null.
     */
    public static class OffersViewHolder extends RecyclerView.ViewHolder {
        TextView offerTitle;
        TextView offerDescription;
        TextView offerExpiryDate;
        TextView offerExpiryDateTitle;
        TextView offerValue;
        ImageView offerImage;
        RelativeLayout couponCardView;

        IMyViewHolderClicks iMyViewHolderClicks;
        TextView details;
        TextView offerRedeemableStatus;
        CharSequence defaultDetailsText;
        ColorStateList defaultDetailsColor;

        /**
         * One callback handles taps on the whole card and the other handles the details label.
         * Both receive getAdapterPosition(), which may be NO_POSITION.
         */
        public interface IMyViewHolderClicks {

            void onViewClick(View caller, int position);

            void onDetailClick(View caller, int position);
        }

        public OffersViewHolder(View v, IMyViewHolderClicks myViewHolderClicks) {
            super(v);
            iMyViewHolderClicks = myViewHolderClicks;

            offerRedeemableStatus = (TextView) v.findViewById(R.id.offer_redeemable_status);
            offerImage = (ImageView) v.findViewById(R.id.offer_highlight);
            offerValue = (TextView) v.findViewById(R.id.offer_value);

            offerTitle = (TextView) v.findViewById(R.id.offer_title);
            offerDescription = (TextView) v.findViewById(R.id.offer_description);
            offerExpiryDate = (TextView) v.findViewById(R.id.offer_expires_date);
            offerExpiryDateTitle = (TextView) v.findViewById(R.id.offer_expires_title);
            details = (TextView) v.findViewById(R.id.details);
            // Captured once from the freshly inflated layout so onBindViewHolder can restore the
            // label's original text and color after a reused holder showed unclip, clipped or see
            // details. Because details is dereferenced here, both layouts must contain a view with
            // that id.
            defaultDetailsText = details.getText();
            defaultDetailsColor = details.getTextColors();
            details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Notify method.
                    iMyViewHolderClicks.onDetailClick(v, getAdapterPosition());
                }
            });

            couponCardView = (RelativeLayout)v.findViewById(R.id.guest_card_bg);

            // The details label has its own listener and consumes its own taps, so only taps
            // elsewhere on the card reach onViewClick.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Notify method.
                    iMyViewHolderClicks.onViewClick(v, getAdapterPosition());
                }
            });
        }
    }

    @Override
    public OffersViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
        View v;
        // Both coupon pages use coupon_center_offer_card, and every other page value uses the
        // surprise-points card.
        if (mPage == ALL_COUPON_CENTER || mPage == CLIPED_COUPON_PAGE) {
            v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.coupon_center_offer_card, viewGroup, false);
        } else {
            v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.surprise_points__offer_card, viewGroup, false);
        }
        return new OffersViewHolder(v, new OffersViewHolder.IMyViewHolderClicks() {
            @Override
            public void onViewClick(View caller, int position) {
                // Ignores a tap on a holder that no longer maps to an item, such as one being
                // removed.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (mPage == ALL_COUPON_CENTER || mPage == CLIPED_COUPON_PAGE) {
                    // The tapped model is published through this static field before the details
                    // screen opens.
                    CouponDetailsFragment.offerModel = mOfferList.get(position);
                    // With an offer code, details open with the full identifiers.
                    // Boolean.TRUE.equals turns a null saved or disable-load flag into false.
                    if (mOfferList.get(position).getOfferCode() != null) {
                        ((MenuDrawerActivity) context).showCouponDetailsFragment(
                                mOfferList.get(position).getOfferCode(),
                                mOfferList.get(position).getOfferId(),
                                mOfferList.get(position).getOfferUuid(),
                                mOfferList.get(position).getOfferSource(),
                                "",
                                Boolean.TRUE.equals(mOfferList.get(position).isSaved()),
                                Boolean.TRUE.equals(mOfferList.get(position).isDisableLoad()),
                                mOfferList.get(position).getOfferType(),
                                mOfferList.get(position).getSywOfferCode());
                    } else if (!IRPSessionUtils.isMemberLoggedIn()) {
                        // With no code and no member logged in, the offer id is stored in
                        // LoginActivity.from and passed to executeProfileClicked. A logged-in
                        // member without a code gets details looked up by offer id alone, marked
                        // saved, with loading not disabled.
                        LoginActivity.from = mOfferList.get(position).getOfferId();
                        ((MenuDrawerActivity) context).executeProfileClicked(mOfferList.get(position).getOfferId(), false);
                    } else {
                        ((MenuDrawerActivity) context).showCouponDetailsFragment(
                                null,
                                null,
                                null,
                                null,
                                mOfferList.get(position).getOfferId(),
                                true,
                                false,
                                null,
                                null
                        );
                    }
                } else if (mPage == SURPRISE_POINTS) {
                    // Show the surprise points disclaimer dialog
                    NativeDialogFragment nativeDialogFragment = new NativeDialogFragment(context, "surpriseItemDefentionDialog", mOfferList.get(position).getTitle2(), mOfferList.get(position).getDisclaimer());
                    // The dialog shows the offer's title2 and disclaimer, and the same string is
                    // both its constructor key and its fragment tag.
                    nativeDialogFragment.show(((MenuDrawerActivity) context).getSupportFragmentManager(), "surpriseItemDefentionDialog");
                }
            }

            @Override
            public void onDetailClick(View caller, int position) {
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // On the clipped page, a saved coupon whose removal is allowed is unclipped
                // through cch, with asi passed as the listener. Otherwise details open only when
                // the offer has a code. On the all-coupons page details always open, and other
                // pages do nothing.
                if (mPage == CLIPED_COUPON_PAGE) {
                    CouponCardModel offerModel = mOfferList.get(position);
                    CouponDetailsFragment.offerModel = mOfferList.get(position);
                    if (offerModel.isSaved() && !offerModel.isDisableRemove()) {
                        /*Performing Unclip coupon for offer*/
                        Log.d(getClass().getSimpleName(), "Unclip coupon");
                        // Only reachable with non-null cch and asi when the adapter was built with
                        // the five-argument constructor.
                        cch.unclipCoupon(offerModel, asi);
                    } else if (offerModel.getOfferCode() != null) {
                        ((MenuDrawerActivity) context).showCouponDetailsFragment(
                                offerModel.getOfferCode(),
                                offerModel.getOfferId(),
                                offerModel.getOfferUuid(),
                                offerModel.getOfferSource(),
                                "",
                                Boolean.TRUE.equals(offerModel.isSaved()),
                                Boolean.TRUE.equals(offerModel.isDisableLoad()),
                                offerModel.getOfferType(),
                                offerModel.getSywOfferCode());
                    }
                } else if (mPage == ALL_COUPON_CENTER) {
                    // Unlike the clipped page, this branch opens details even when the offer code
                    // is null.
                    CouponCardModel offerModel = mOfferList.get(position);
                    CouponDetailsFragment.offerModel = mOfferList.get(position);
                    ((MenuDrawerActivity) context).showCouponDetailsFragment(
                            offerModel.getOfferCode(),
                            offerModel.getOfferId(),
                            offerModel.getOfferUuid(),
                            offerModel.getOfferSource(),
                            "",
                            Boolean.TRUE.equals(offerModel.isSaved()),
                            Boolean.TRUE.equals(offerModel.isDisableLoad()),
                            offerModel.getOfferType(),
                            offerModel.getSywOfferCode());
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(OffersViewHolder holder, int position) {
        // Read before the page branch, so coupon pages show the stored expiry string as-is while
        // the surprise page may replace it with a reformatted one.
        String couponExpiryDate = mOfferList.get(position).getOfferExpiryDate();
        if (mPage == ALL_COUPON_CENTER || mPage == CLIPED_COUPON_PAGE) {
            String couponTitle1 = mOfferList.get(position).getTitle1();
            String couponTitle2 = mOfferList.get(position).getTitle2();
            // Null titles become empty, so the word null never appears. With both titles null, the
            // description is a single space.
            couponTitle1 = couponTitle1 == null ? "" : couponTitle1;
            couponTitle2 = couponTitle2 == null ? "" : couponTitle2;

            holder.offerDescription
                    .setText(Html.fromHtml(couponTitle1 + " " + couponTitle2));
            Picasso
                    .get()
                    .load(mOfferList.get(position).getOfferImage())
                    .into(holder.offerImage);
            // Saved coupons show "unclip" only on the "Clipped Coupons" tab when removal is
            // allowed, and green "clipped" otherwise. Disabled unsaved coupons show "see details".
            // Any other case shows the layout's original text and color.
            holder.details.setText(holder.defaultDetailsText);
            holder.details.setTextColor(holder.defaultDetailsColor);
            // isSaved is tested first, so a saved coupon never reaches the see-details branch, and
            // unclip keeps the default color restored above.
            if (mOfferList.get(position).isSaved()) {
                // mCurrentTab is static and dereferenced here, so it must not be null whenever
                // coupon cards bind. The tab name match ignores case.
                if (CouponCenterHelper.mCurrentTab.equalsIgnoreCase("Clipped Coupons") && !mOfferList.get(position).isDisableRemove()) {
                    holder.details.setText("unclip");
                } else {
                    holder.details.setText("clipped");
                    holder.details.setTextColor(context.getResources().getColor(R.color.light_green));
                }
            }
            // Disabled coupons that are not clipped only offer details
            else if (Boolean.TRUE.equals(mOfferList.get(position).isDisableLoad()) && Boolean.FALSE.equals(mOfferList.get(position).isSaved())) {
                holder.details.setText("see details");
                holder.details.setTextColor(context.getResources().getColor(R.color.login_text_color));
            }

            // String concatenation turns a null status into the text null after the leading space.
            holder.offerRedeemableStatus.setText(" " + mOfferList.get(position).getOfferRedeemableStatus());

            // Boolean.TRUE.equals treats a null holiday flag as false. Both branches set the
            // background, so a reused holder never keeps the snow one.
            if(Boolean.TRUE.equals(mOfferList.get(position).getHolidayImage())){
                holder.couponCardView.setBackground(ContextCompat.getDrawable(context, R.drawable.coupon_snow));
            } else {
                holder.couponCardView.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        } else if (mPage == SURPRISE_POINTS) {
            // getExtraString must not be null here, since indexOf is called on it directly.
            String bundletextString = mOfferList.get(position).getExtraString();
            // Any part from the first '.' on is dropped; text without one is shown as-is.
            // For example, "1000.00" shows as "1000".
            int dotIndex = bundletextString.indexOf(".");
            String bundletText = dotIndex >= 0 ? bundletextString.substring(0, dotIndex) : bundletextString;
            holder.offerValue.setText(bundletText);
            holder.offerTitle.setText(Html.fromHtml(mOfferList.get(position).getTitle1()));
            holder.offerDescription.setText(Html.fromHtml(mOfferList.get(position).getDescription()));
            // Convert the expiry date from yyyyMMdd to MM/dd/yyyy
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd");
            // If parsing throws ParseException, date stays null and the raw string read at the top
            // remains the displayed value.
            Date date = null;
            try {
                date = inputFormat.parse(mOfferList.get(position).getOfferExpiryDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The same formatter is switched to the output pattern instead of building a second
            // one, so a yyyyMMdd value is rewritten as month, day and year separated by slashes.
            inputFormat.applyPattern("MM/dd/yyyy");
            if (date != null) {
                couponExpiryDate = inputFormat.format(date);
            }

        }
        // A null expiry hides both the date and its title with INVISIBLE, keeping their space.
        // Otherwise the date is shown after a leading space and both become visible again, undoing
        // an earlier hide on a reused holder.
        if (couponExpiryDate != null) {
            holder.offerExpiryDate.setText(" " + couponExpiryDate);
            holder.offerExpiryDate.setVisibility(View.VISIBLE);
            holder.offerExpiryDateTitle.setVisibility(View.VISIBLE);
        } else {
            holder.offerExpiryDate.setVisibility(View.INVISIBLE);
            holder.offerExpiryDateTitle.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        return mOfferList.size();
    }
}
