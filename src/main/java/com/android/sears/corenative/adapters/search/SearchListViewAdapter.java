/*
 * Renders search results in a RecyclerView in one of three layouts, with an optional refine card
 * and a trailing row holding View More and Back To Top buttons. Callers append rows with
 * setmOriginalSearchResultItems and then call setSearchResult, which rebuilds the shown list from
 * them and inserts blank items where the card goes. getItemViewType maps each position to a
 * product row, the card or the button row. onBindViewHolder fills product rows through helpers
 * that show or hide views on recycled holders. The card's more and less callbacks share the filter
 * lists and the last grid adapter with this class.
 */
package com.android.sears.corenative.adapters.search;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.SearsApp;
import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.adapters.home.InfinitePagerAdapter;
import com.android.sears.corenative.customviews.InfiniteCirclePageIndicator;
import com.android.sears.corenative.customviews.InfiniteViewPager;
import com.android.sears.corenative.helpers.HookLogicHelper;
import com.android.sears.corenative.helpers.MapPricingIndicatorHelper;
import com.android.sears.corenative.helpers.SearchHelper;
import com.android.sears.corenative.modals.search.DealDisplay;
import com.android.sears.corenative.modals.search.HooklogicItem;
import com.android.sears.corenative.modals.search.SearchItemAdditionalAttributeModel;
import com.android.sears.corenative.modals.search.SearchItemDetail;
import com.android.sears.corenative.modals.search.SearchMetaDataModel;
import com.android.sears.corenative.modals.search.Swatch;
import com.android.sears.corenative.modals.search.Value_;
import com.android.sears.corenative.modals.search.VisualFilters;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.google.gson.internal.LinkedTreeMap;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Activity passed in must also be a BaseActivity, because addNarrowByToSearchPage casts it for
 * the refine grid adapter. It also supplies the window manager used for image sizing and the
 * default shared preferences read on every bind.
 */
public class SearchListViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = SearchListViewAdapter.class.getSimpleName();
    /**
     * onCreateViewHolder builds the button row for any type other than TYPE_NORMAL_UI and
     * TYPE_NARROW_BY. getItemViewType returns TYPE_VIEW_MORE_UI only for the position one past the
     * last item.
     */
    public static final int TYPE_NORMAL_UI = 0;
    public static final int TYPE_VIEW_MORE_UI = 1;
    public static final int TYPE_NARROW_BY = 2;
    private final Activity mContext;
    /**
     * Bold face loaded once in the constructor and applied to the main price in several price
     * states.
     */
    private final Typeface boldFont;
    // ItemImage Size to load from server, by deault
    private int mReqImageWidth, mReqImageHeight;
    private GridLayoutManager mGridLayoutManager;
    /**
     * The shown rows, including blank SearchItemDetail placeholders at the refine index. It stays
     * null until the first setSearchResult, and getItemCount treats null as zero rows.
     */
    private List<SearchItemDetail> mSearchResultItems;
    /**
     * Holds the rows from every call to setmOriginalSearchResultItems. Each rebuild copies from
     * here, so this list is the source of the shown rows. Only a setSearchResult call with
     * isNeedToClean empties it.
     */
    private ArrayList<SearchItemDetail> mOriginalSearchResultItems = new ArrayList<>();
    private INotifyClick notifyClick;
    /**
     * When both flags are true the button row is left out of the count, so the last position is a
     * product row.
     */
    private boolean mHideViewMore = false;
    private boolean mHideBackToTop = false;
    /**
     * A layout resource id with two jobs: it is inflated for product rows, and it selects the
     * refine index, image mode, swatches and cashback display. The default is the large list.
     */
    private int mSearchViewType = R.layout.search_large_list_view;
    /**
     * narrowByList is the same list object as the metadata's filter values and is padded in place.
     * subListNarrowByList is a view over its head.
     */
    private List<Value_> subListNarrowByList;
    private List<Value_> narrowByList;
    /**
     * Replaced on each bind of the refine card. The more and less callbacks of every refine holder
     * update whichever instance was built last.
     */
    private NarrowByGridAdapter narrowByGridAdapter;
    private SearchMetaDataModel searchMetaData;
    /**
     * Set only when the filters have at least one value. getNarrowByPostition and
     * setSearchViewType use it to decide whether a refine slot exists.
     */
    private VisualFilters mVisualFilters;
    private String searchString;
    /**
     * Tap listener for the refine grid, handed to each new NarrowByGridAdapter. Set it before the
     * card binds.
     */
    private INarrowByItemClick ilistner;

    /**
     * Returns the live list, blank placeholders included, so its indices match adapter positions.
     */
    public List<SearchItemDetail> getSearchResultItems() {
        return mSearchResultItems;
    }

    public SearchListViewAdapter(Activity context) {
        mContext = context;
        // Image sizes are measured once, here. Later display changes do not update mReqImageWidth
        // or mReqImageHeight.
        boldFont = Typeface.createFromAsset(mContext.getAssets(), "fonts/OpenSans-Bold.ttf");
        calculateImgWidthAndHeight();
    }

    /**
     * Appends rather than replaces, so paging works by adding each page: a first page of 24 and a
     * second page of 24 leave 48 rows for the next rebuild. A null argument adds nothing. Call
     * this after any cleaning setSearchResult call, because cleaning empties this list.
     */
    public void setmOriginalSearchResultItems(List<SearchItemDetail> search_item) {
        if (mOriginalSearchResultItems == null) {
            mOriginalSearchResultItems = new ArrayList<>();
        }
        if (search_item != null)
            mOriginalSearchResultItems.addAll(search_item);
    }


    public void setIlistner(INarrowByItemClick ilistner) {
        this.ilistner = ilistner;
    }

    /**
     * Passed to each new NarrowByGridAdapter, so set it before the refine card binds.
     */
    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    // Default Imge Width and Height
    private void calculateImgWidthAndHeight() {
        // Takes 80 percent of the display's width and height, floored: a 1080 by 1920 display
        // gives 864 by 1536. These values go into image URLs through
        // Util.appendWidthHeightToImageUrl, and half the width is the Picasso resize width.
        Display display = mContext.getWindowManager().getDefaultDisplay();
        Point sizeOfScreen = new Point();
        display.getSize(sizeOfScreen);
        int screenWidth = sizeOfScreen.x;
        int screenHeight = sizeOfScreen.y;
        mReqImageWidth = (int) Math.floor(screenWidth * 0.8);
        mReqImageHeight = (int) Math.floor(screenHeight * 0.8);
    }

    // Set Search Result Items
    public void setSearchResult(List<SearchItemDetail> searchResultItems, SearchMetaDataModel metaDataModel, boolean isNeedToClean) {
        // The displayed list is always rebuilt from mOriginalSearchResultItems. The
        // searchResultItems argument only decides whether to rebuild: null returns early and keeps
        // the current rows.
        this.searchMetaData = metaDataModel;
        // Filters come only from the metadata. A null metadata means no refine card, and
        // mVisualFilters is cleared at the end.
        VisualFilters visualFilters = null;
        if (searchMetaData != null)
            visualFilters = searchMetaData.getVisualFilters();
        if (mSearchResultItems == null)
            mSearchResultItems = new ArrayList<>();
        // Cleaning empties both lists before the copy below, so the rebuilt list is empty after a
        // cleaning call. Rows appended afterwards appear at the next rebuild.
        if (isNeedToClean) {
            mSearchResultItems.clear();
            mOriginalSearchResultItems.clear();
        }
        // Copying from the originals means every rebuild starts without placeholders, so blanks
        // cannot pile up across calls.
        if (searchResultItems != null) {
            mSearchResultItems.clear();
            mSearchResultItems.addAll(mOriginalSearchResultItems);
        } else {
            return;
        }


        // Blank rows are inserted only when the filters have at least one value.
        if (visualFilters != null && visualFilters.getValues() != null && visualFilters.getValues().size() > 0) {

            // Grid adds a second blank at 5 so the narrow-by card at 4 is followed by a spacer;
            // onBindViewHolder makes that spacer's card invisible. All layouts check the size of
            // the rebuilt list.
            if (mSearchViewType == R.layout.search_list_view) {
                // In the list layout with 10 rows, a blank goes in at index 4, the row that was at
                // 4 moves to 5, and the list has 11 rows. With fewer than four rows nothing is
                // inserted, but mVisualFilters is still set below.
                if (mSearchResultItems.size() >= 4) {
                    // Will add index based on list or grid
                    mSearchResultItems.add(4, new SearchItemDetail());
                }
            } else if (mSearchViewType == R.layout.search_large_list_view) {
                if (mSearchResultItems.size() >= 2) {
                    // Will add index based on list or grid
                    mSearchResultItems.add(2, new SearchItemDetail());
                }
            } else if (mSearchViewType == R.layout.search_grid_list_view && mSearchResultItems.size() >= 4) {
                // Will add narrowBy grid when size is >= 4
                //Add narrow by for 5th item in row but after if list is implemented add after 4
                mSearchResultItems.add(4, new SearchItemDetail());
                //Add dummy data to fill empty gap for grid view gap when all 4
                // narrowby favilling in above line shifted  position
                mSearchResultItems.add(5, new SearchItemDetail());
            }
            // Stored so that getItemViewType reports the refine slot from now on.
            mVisualFilters = visualFilters;
            narrowByList = visualFilters.getValues();

            // The padding goes into the metadata's own list, so a second rebuild with the same
            // metadata finds an even size and adds nothing more. Five values become six, which
            // fills three rows of the two-column grid.
            if (visualFilters.getValues().size() % 2 != 0) {
                Value_ value_ = new Value_();
                //Adding dummy data if list size are not even.
                // so that it will be grid item centre aligned
                narrowByList.add(value_);
            }
            // subListNarrowByList is a view over the first four entries of narrowByList, not a
            // copy; callers copy it before handing it on. With fewer than four values it covers
            // all of them.
            if (narrowByList.size() >= 4) {
                //sublist for carousel when more view button etc
                subListNarrowByList = narrowByList.subList(0, 4);
            } else {
                subListNarrowByList = narrowByList.subList(0, narrowByList.size());
            }
        } else {
            // With no values the refine slot is off: getNarrowByPostition returns -1 and no blanks
            // were inserted.
            mVisualFilters = null;
        }
    }

    /**
     * Converts density-independent pixels to pixels and truncates: 10 at density 2.625 gives
     * 26.25, returned as 26.
     */
    private int getpxValueof(int yourdpmeasure) {
        Resources resources = mContext.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, yourdpmeasure, metrics);
        return (int) px;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Product rows inflate the current layout id. All layouts share view type 0, so holders
        // inflated before setSearchViewType can be reused with their old layout.
        if (viewType == TYPE_NORMAL_UI) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(mSearchViewType, parent, false);
            // The item is looked up at click time from the adapter position, so the listener
            // follows the row after data changes. A position of -1 or past the end is ignored.
            ViewHolder.IonItemClick itemClickListener = (view1, position) -> {
                if (notifyClick != null && position < mSearchResultItems.size() && position > -1) {
                    SearchItemDetail searchItemDetail = mSearchResultItems.get(position);
                    notifyClick.onItemClick(view1, searchItemDetail);
                }
            };
            return new ViewHolder(view, itemClickListener);
        } else if (viewType != TYPE_NARROW_BY) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_view_more, parent, false);
            // Both buttons share one listener that passes a null item, so the receiver tells them
            // apart by the clicked view.
            View.OnClickListener itemClickListener = v -> {
                if (notifyClick != null) {
                    notifyClick.onItemClick(v, null);
                }
            };
            // Setup Button
            Button returnTopButton = view.findViewById(R.id.btn_back_to_top);
            // Setup MyButton
            Button myButton = view.findViewById(R.id.btn_view_more);
            returnTopButton.setOnClickListener(itemClickListener);
            myButton.setOnClickListener(itemClickListener);
            return new BottomBarViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.narrow_by, parent, false);
            // The width is the parent's width minus 10dp, so that the 5dp side margins fill the
            // row.
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(parent.getWidth() - getpxValueof(10), LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(getpxValueof(5), getpxValueof(20), getpxValueof(5), getpxValueof(20));
            view.setLayoutParams(lp);
            // onItemClick is left empty. Taps on refine entries reach ilistner through
            // NarrowByGridAdapter instead.
            NarrowByViewHolder narrowByViewHolder = new NarrowByViewHolder(view, new NarrowByViewHolder.INarrowByClick() {
                @Override
                public void onItemClick(View view1, int position) {

                }

                @Override
                public void onMoreCLick(View v) {
                    // Expanding swaps in all values and collapsing swaps back the first four, on
                    // the grid adapter built at the last bind.
                    narrowByGridAdapter.updateDataSet(new ArrayList<>(narrowByList));
                }

                @Override
                public void onLessClick(View v) {
                    narrowByGridAdapter.updateDataSet(new ArrayList<>(subListNarrowByList));
                }
            });
            return narrowByViewHolder;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The size check keeps the button row out of this branch. A position equal to the size
        // falls through to the last branch.
        if (getItemViewType(position) == TYPE_NORMAL_UI && position < mSearchResultItems.size()) {
            SearchItemDetail item = mSearchResultItems.get(position);
            ViewHolder vh = (ViewHolder) holder;

            // Reset first, because a recycled holder may have been hidden while it showed the grid
            // spacer at position 5.
            if (mSearchViewType == R.layout.search_grid_list_view) {
                // This will change very config
                // So will set visibility in each case
                ((ViewHolder) holder).cardView.setVisibility(View.VISIBLE);
            }
            // The spacer is recognized by having neither a part number nor a hook item. The test
            // runs only at position 5 in the grid layout.
            if ((mSearchViewType == R.layout.search_grid_list_view) &&
                    (position == 5 && item.getPartNum() == null && item.getSearchHookItem() == null)) {
                // Make last item hidden because this is place used for narrow by card when row is filled
                ((ViewHolder) holder).cardView.setVisibility(View.INVISIBLE);
            } else {
                // Only the first store origin is shown, after the sold_by string.
                if (item.getAdditionalAttributes() != null && item.getAdditionalAttributes().getStoreOrigin() != null && item.getAdditionalAttributes().getStoreOrigin().size() > 0) {
                    String soldBy = item.getAdditionalAttributes().getStoreOrigin().get(0);
                    vh.mPrdSoldBy.setText(mContext.getString(R.string.sold_by) + " " + soldBy);
                    vh.mPrdSoldBy.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolder) holder).mPrdSoldBy.setVisibility(View.GONE);
                }
                // This view is absent in some layouts, hence the null check. It shows only when
                // the aggregator id matches a fixed value, ignoring case.
                if (vh.ebayMarketPlaceSeller != null) {
                    if (item.getAdditionalAttributes() != null && item.getAdditionalAttributes().getAggregatorId() != null && item.getAdditionalAttributes().getAggregatorId().equalsIgnoreCase("ebay")) {
                        vh.ebayMarketPlaceSeller.setVisibility(View.VISIBLE);
                        vh.ebayMarketPlaceSeller.setText(R.string.ebay_seller_tag);
                    } else {
                        vh.ebayMarketPlaceSeller.setVisibility(View.GONE);
                    }
                }
                // Default case Every view off for mappricing
                vh.mMapPriceContainer.setVisibility(View.GONE);
                // Hook items and regular items fill the same holder type, and each branch resets
                // the views the other may have shown.
                if (!item.isHookLogicItem()) {
                    applyDataToSearchView(vh, position);
                } else {
                    applyHookLogicItemDataToView(vh, item);
                }
                // Show the visited marker only for part numbers already opened
                vh.visitedPdp.setVisibility(View.VISIBLE);
                // The visited set is read from default shared preferences on every bind. A part
                // number already in the set keeps the marker shown; any other row, or a null part
                // number, hides it.
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
                HashSet<String> searchVisitedPdpSet = (HashSet<String>) prefs.getStringSet("visitedPDP", new HashSet<String>());
                if (item.getPartNum() != null && searchVisitedPdpSet.contains(item.getPartNum())) {
                    vh.visitedPdp.setVisibility(View.VISIBLE);
                } else {
                    vh.visitedPdp.setVisibility(View.GONE);
                }
            }
        } else if (getItemViewType(position) == TYPE_NARROW_BY) {
            // Reached only at the refine index, which getItemViewType reports only while a refine
            // slot exists.
            addNarrowByToSearchPage((NarrowByViewHolder) holder, position);

        } else {
            // Both directions are set on every bind, because the flags can change between binds.
            BottomBarViewHolder bottomBarHolder = (BottomBarViewHolder) holder;
            if (mHideViewMore) {
                bottomBarHolder.mBtnViewMore.setVisibility(View.GONE);
            } else {
                bottomBarHolder.mBtnViewMore.setVisibility(View.VISIBLE);
            }
            if (mHideBackToTop) {
                bottomBarHolder.mBtnBackToTop.setVisibility(View.GONE);
            } else {
                bottomBarHolder.mBtnBackToTop.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The collapsed state lives on the holder. If its more container is visible the first four
     * values load; otherwise all of them load. Seven values padded to eight show four when
     * collapsed and eight when expanded.
     */
    private void addNarrowByToSearchPage(NarrowByViewHolder holder, final int position) {
        holder.narrow_by_title.setText("Refine By");
        ArrayList<Value_> narrowByListOnLoading;
        if (holder.narrow_by_more_container.getVisibility() == View.VISIBLE)
            narrowByListOnLoading = new ArrayList<>(subListNarrowByList);
        else {
            narrowByListOnLoading = new ArrayList<>(narrowByList);
        }
        // Four or fewer values fit without toggling, so the toggles and the divider are hidden.
        // Later binds then load the full list, which is the same four or fewer entries.
        if (narrowByList.size() <= 4) {
            holder.horDiv.setVisibility(View.GONE);
            holder.narrow_by_more_container.setVisibility(View.GONE);
            holder.narrow_by_less_container.setVisibility(View.GONE);
        }
        // A new adapter and a two-column grid manager are built on every bind. The field is
        // overwritten so that more and less act on this card.
        narrowByGridAdapter = new NarrowByGridAdapter((BaseActivity) mContext, searchString, narrowByListOnLoading, ilistner);
        mGridLayoutManager = new GridLayoutManager(mContext, 2);
        // Auto-measure lets the nested grid size itself to its content inside the outer row.
        mGridLayoutManager.setAutoMeasureEnabled(true);
        holder.narrow_by_rc.setLayoutManager(mGridLayoutManager);
        holder.narrow_by_rc.setAdapter(narrowByGridAdapter);
    }

    // Apply Hook logic item as advertisement
    private void applyHookLogicItemDataToView(ViewHolder hookLogicItemHolder, SearchItemDetail item) {
        // Expects the hook item and its product ad to be present, since their getters are called
        // without checks.
        HooklogicItem hookListItem = item.getSearchHookItem();
        // Reset first, so views left from a regular item do not show on this ad.
        viewVisibilityForHookLogic(hookLogicItemHolder);
        hookLogicItemHolder.mPrdName.setText(Html.fromHtml((hookListItem.getProductAd().getProductName())));
        // For listView no need to show priceFrom, savingPercent

        if (hookListItem.getProductAd().getPrice().equalsIgnoreCase(hookListItem.getProductAd().getComparePrice())) {
            hookLogicItemHolder.mPrdCutPrice.setVisibility(View.GONE);
            hookLogicItemHolder.mPrdPrice.setTextColor(mContext.getResources().getColor(R.color.pdp_card_title));
            hookLogicItemHolder.mPrdPrice.setText(Util.currencyDecimalFormat(hookListItem.getProductAd().getPrice()));

        } else {
            hookLogicItemHolder.mPrdCutPrice.setVisibility(View.VISIBLE);
            hookLogicItemHolder.mPrdCutPrice.setText(Util.currencyDecimalFormat((hookListItem.getProductAd().getComparePrice())));
            hookLogicItemHolder.mPrdCutPrice.setPaintFlags(hookLogicItemHolder.mPrdCutPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            hookLogicItemHolder.mPrdPrice.setTextColor(mContext.getResources().getColor(R.color.onClearance));
            hookLogicItemHolder.mPrdPrice.setText(Util.currencyDecimalFormat((hookListItem.getProductAd().getPrice())));
        }
        // The rating must be a numeric string. It shows only when non-empty and above zero, and
        // the review count in parentheses shows only when present.
        if (hookListItem.getReviewRating() != null && !TextUtils.isEmpty(hookListItem.getReviewRating().getOverallRating()) && Float.parseFloat(hookListItem.getReviewRating().getOverallRating()) > 0) {
            hookLogicItemHolder.mPrdratingContainer.setVisibility(View.VISIBLE);
            hookLogicItemHolder.mPrdRating.setVisibility(View.VISIBLE);
            hookLogicItemHolder.mPrdReviewCount.setVisibility(View.VISIBLE);
            hookLogicItemHolder.mPrdRating.setText(Util.drawOverAllRatingStar(hookListItem.getReviewRating().getOverallRating()));

            if (hookListItem.getReviewRating().getReviewCount() == null) {
                hookLogicItemHolder.mPrdReviewCount.setVisibility(View.GONE);
            } else {
                hookLogicItemHolder.mPrdReviewCount.setVisibility(View.VISIBLE);
                hookLogicItemHolder.mPrdReviewCount.setText("(" + hookListItem.getReviewRating().getReviewCount() + ")");
            }
        } else {
            hookLogicItemHolder.mPrdRating.setVisibility(View.GONE);
            hookLogicItemHolder.mPrdratingContainer.setVisibility(View.GONE);
            hookLogicItemHolder.mPrdReviewCount.setVisibility(View.GONE);
        }
        // Cancelling stops any load a recycled holder still has pending for an earlier item, so
        // that image cannot land on this row.
        String imgUrl = hookListItem.getProductAd().getImage();
        if (imgUrl != null) {
            Picasso.get().load(imgUrl).into(hookLogicItemHolder.mPrdImageView);
            hookLogicItemHolder.mPrdImageView.setContentDescription(imgUrl);
        } else {
            Picasso.get().cancelRequest(hookLogicItemHolder.mPrdImageView);
            hookLogicItemHolder.mPrdImageView.setImageDrawable(null);
        }
        /*Fire Impression Beacon*/
        String imgImpressionBeacon = hookListItem.getProductAd().getImpBeacon();
        // This runs on every bind, so a row scrolled out and back in fires the beacon again.
        if (imgImpressionBeacon != null) {
            HookLogicHelper.fireBeaconUrl(imgImpressionBeacon);
        } else {
            Logger.i("HOOKLOGIC", "Search Page Beacon null");
        }
    }

    /**
     * Order matters. showItemCondition parses the price text set by the price step. setMapIndData
     * copies the price views' text, color and strike flags. setTimedDeals reads the cashback
     * visibility set by showCashbackData. A helper moved ahead of what it reads would see values
     * left from a recycled row.
     */
    private void applyDataToSearchView(ViewHolder vh, int position) {
        SearchItemDetail item = mSearchResultItems.get(position);
        vh.mSponsoredProduct.setVisibility(View.GONE);
        vh.mTimedDeal.setVisibility(View.GONE);
        vh.mPrdPriceContainer.setVisibility(View.VISIBLE);
        vh.mPrdColorSwatchCount.setVisibility(View.GONE);
        vh.mPrdColorSwatchContainer.setVisibility(View.GONE);
        vh.mPrdRegularprice.setVisibility(View.GONE);

        vh.mPrdName.setText(Html.fromHtml((item.getName())));
        vh.mPrdPriceFromLBL.setVisibility(View.GONE);
        vh.mPrdMapPrice.setVisibility(View.GONE);

        // The old price node is used when the item has no price object or its final display price
        // is empty. Otherwise the new node is used.
        if (item.getPrice() == null || TextUtils.isEmpty(item.getPrice().getFinalPriceDisplay())) {
            cosumeOldPriceNode(item, vh);
        } else {
            cosumeNewPriceNode(vh, item);
        }
        showCashbackData(item, vh);
        showItemCondition(item, vh);
        setMapIndData(item, vh);
        showRatings(item, vh);
        showBundleInfo(item, vh);

        // This runs after showBundleInfo, so a clearance item shows the clearance badge even if it
        // is a bundle. Otherwise the badge stays as showBundleInfo left it.
        if (item.getAdditionalAttributes().isClearanceInd()) {
            vh.mPrdIndicatorBadge.setText(mContext.getString(R.string.onClearance));
            vh.mPrdIndicatorBadge.setVisibility(View.VISIBLE);
        }
        setImages(item, vh);
        setTimedDeals(item.getAdditionalAttributes().getDealDisplay(), vh.mTimedDeal, vh);
    }

    /**
     * The display price is set first, then the member price and the savings. The cut price comes
     * last, and showCutPrice can restyle the price that showPriceWithFrom set.
     */
    private void cosumeOldPriceNode(SearchItemDetail item, ViewHolder vh) {
        //Old values can be empty for new API response
        Log.d(TAG, "Cosuming Old Price Node");

        String savingPrice = item.getAdditionalAttributes().getSavingsPercent();
        String disPlayPrice = item.getAdditionalAttributes().getDisplayPrice();
        if (disPlayPrice != null) {
            showPriceWithFrom(disPlayPrice, vh);
        } else {
            // if display price not available hiding
            vh.mPrdPrice.setVisibility(View.GONE);
            vh.mPrdPriceFromLBL.setVisibility(View.GONE);
            vh.mPrdPrice.setTextColor(mContext.getResources().getColor(R.color.pdp_card_title));
        }
        // Skipped when the item has a map indicator; setMapIndData handles those rows.
        String syWRmemberPrice = Util.currencyDecimalFormat(item.getAdditionalAttributes().getSywrmemberPrice());
        if (TextUtils.isEmpty(item.getAdditionalAttributes().getMapInd()))
            showMemberPrice(syWRmemberPrice, vh, item);
        if (savingPrice != null && savingPrice.length() > 0) {
            try {
                Float savingPercent = Float.parseFloat(savingPrice);
                // Savings are floored to whole percent: "37.8" shows 37, and anything under 1
                // hides the label. An unparseable value hides the label.
                double percent = Math.floor(savingPercent);
                if (percent > 0) {
                    percent = Math.floor(savingPercent);
                    // The label reads the whole number followed by the percent_in_savings string,
                    // for example 37 and then that text.
                    savingPrice = (int) percent + mContext.getString(R.string.percent_in_savings);
                    vh.mPrdSavingsPercent.setVisibility(View.VISIBLE);
                    vh.mPrdSavingsPercent.setText(savingPrice);
                } else {
                    vh.mPrdSavingsPercent.setVisibility(View.GONE);
                }
            } catch (NumberFormatException ignored) {
                vh.mPrdSavingsPercent.setVisibility(View.GONE);
            }
        } else {
            vh.mPrdSavingsPercent.setVisibility(View.GONE);
        }
        String priceFrom = null;
        // Without a cut price, priceFrom stays null and showCutPrice takes its last branch, which
        // hides the cut price.
        if (!TextUtils.isEmpty(item.getAdditionalAttributes().getCutPrice())) {
            vh.mPrdPriceFromLBL.setTextColor(mContext.getResources().getColor(R.color.pdp_card_title));
            priceFrom = item.getAdditionalAttributes().getCutPrice();
        }


        showCutPrice(priceFrom, vh, disPlayPrice);
    }

    /**
     * This node is used only when getFinalPriceDisplay is non-empty, so the later equalsIgnoreCase
     * call on it never sees null.
     */
    private void cosumeNewPriceNode(ViewHolder vh, SearchItemDetail item) {
        vh.mPrdPriceFromLBL.setVisibility(View.GONE);
        // Show value as final Price
        if (!TextUtils.isEmpty(item.getPrice().getFinalPriceDisplay())) {
            vh.mPrdPrice.setVisibility(View.VISIBLE);
            vh.mPrdPrice.setText(item.getPrice().getFinalPriceDisplay());
        } else {
            vh.mPrdPrice.setVisibility(View.GONE);
        }
        // Member price: use the lower of the card price and the member price
        String rccValue = item.getPrice().getSywrccPriceDisplay();
        if (TextUtils.isEmpty(rccValue)) {
            rccValue = item.getPrice().getSywPriceDisplay();
        } else {
            BigDecimal rccPriceQ;
            try {
                rccPriceQ = new BigDecimal(item.getPrice().getSywrccPrice());
            }catch (Exception cce){
                rccPriceQ = new BigDecimal("0");
            }
            if (!TextUtils.isEmpty(item.getPrice().getSywPrice())) {
                BigDecimal syWCCPriceQ;
                try {
                    syWCCPriceQ = new BigDecimal(item.getPrice().getSywPrice());
                }catch (Exception cce){
                    syWCCPriceQ = new BigDecimal("0");
                }
                if (rccPriceQ.compareTo(syWCCPriceQ) > 0) {
                    rccValue = item.getPrice().getSywPriceDisplay();
                }
            }
        }
        // Rows with a map indicator skip the member price; setMapIndData takes over their price
        // area.
        if(TextUtils.isEmpty(item.getAdditionalAttributes().getMapInd()))
            showMemberPrice(rccValue, vh, item);
        String savingPrice = item.getPrice().getSavingsDisplay();
        // Savings show when there is savings text and either no member price or a final label
        // other than "Member Price". With a member price set and no final label, savings are
        // hidden.
        if(!TextUtils.isEmpty(savingPrice)&&(item.getPrice().getSywPrice()==null||(item.getPrice().getFinalPriceLabel()!=null&&!item.getPrice().getFinalPriceLabel().equalsIgnoreCase("Member Price")))) {
            Log.d(TAG,"Savings " +savingPrice);
            vh.mPrdSavingsPercent.setVisibility(View.VISIBLE);
            vh.mPrdSavingsPercent.setText(savingPrice+" "+mContext.getString(R.string.withoutpercent_in_savings));
        }else vh.mPrdSavingsPercent.setVisibility(View.GONE);
        // Show regular price as cut price when it differs from the final price
        if (!TextUtils.isEmpty(item.getPrice().getRegularPriceDisplay())) {
            vh.mPrdPrice.setTextColor(mContext.getResources().getColor(R.color.pdp_card_title));
            vh.mPrdPriceFromLBL.setTextColor(mContext.getResources().getColor(R.color.pdp_card_title));
            // Differing final and regular displays show the regular one struck through, for
            // example a final of "$15.00" against a regular of "$20.00". Equal displays hide the
            // cut price.
            if (!item.getPrice().getFinalPriceDisplay().equalsIgnoreCase(item.getPrice().getRegularPriceDisplay())) {
                // The price turns black when the member label reads "Member Price"; any other
                // label gives the clearance color.
                if(!TextUtils.isEmpty(item.getPrice().getSywLabel())&&item.getPrice().getSywLabel().equalsIgnoreCase("Member Price"))
                    vh.mPrdPrice.setTextColor(mContext.getResources().getColor(R.color.black));
                else
                    vh.mPrdPrice.setTextColor(mContext.getResources().getColor(R.color.onClearance));
                vh.mPrdPriceFromLBL.setTextColor(mContext.getResources().getColor(R.color.onClearance));
                vh.mPrdPrice.setTypeface(boldFont);
                vh.mPrdCutPrice.setVisibility(View.VISIBLE);
                vh.mPrdCutPrice.setText(item.getPrice().getRegularPriceDisplay());
                vh.mPrdCutPrice.setPaintFlags(vh.mPrdCutPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                vh.mPrdCutPrice.setText(item.getPrice().getFinalPriceDisplay());
                vh.mPrdCutPrice.setVisibility(View.GONE);
                vh.mPrdPrice.setTextColor(mContext.getResources().getColor(R.color.pdp_card_title));
                vh.mPrdPrice.setTypeface(boldFont);
            }
        } else {
            // Without a regular display there is nothing to strike through, so the cut price stays
            // hidden.
            vh.mPrdCutPrice.setText(item.getPrice().getFinalPriceDisplay());
            vh.mPrdCutPrice.setVisibility(View.GONE);
            vh.mPrdCutPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Hidden when the price is empty or "0.00". The cut price is hidden before the test, so the
     * regular price shows only in one case: the from label is hidden, a price object exists, the
     * final label is not "Member Price", and the raw final and regular prices are equal. A null
     * price object short-circuits the test before getFinalPrice is called.
     */
    private void showMemberPrice(String syWRmemberPrice, ViewHolder vh, SearchItemDetail item) {
        if (!TextUtils.isEmpty(syWRmemberPrice) && !syWRmemberPrice.equalsIgnoreCase("0.00")) {
            vh.mPrdMembersPayContainer.setVisibility(View.VISIBLE);
            vh.mPrdMembersPayPrice.setText(mContext.getString(R.string.dollar_for_from, syWRmemberPrice));
            vh.mPrdPrice.setTextColor(mContext.getResources().getColor(R.color.Black));
            vh.mPrdCutPrice.setVisibility(View.GONE);
            if (!(vh.mPrdPriceFromLBL.getVisibility() == View.GONE && vh.mPrdCutPrice.getVisibility() == View.GONE) || item.getPrice() == null || (!TextUtils.isEmpty(item.getPrice().getFinalPriceLabel()) && item.getPrice().getFinalPriceLabel().equalsIgnoreCase("Member Price")) || !item.getPrice().getFinalPrice().equalsIgnoreCase(item.getPrice().getRegularPrice())) {
                vh.mPrdRegularprice.setVisibility(View.GONE);
            } else
                vh.mPrdRegularprice.setVisibility(View.VISIBLE);
            TextView memberPriceLabel = vh.mPrdMembersPayContainer.findViewById(R.id.memberpricetext);
            // When a from label is visible, "from" is appended to the member label and both prices
            // turn black.
            if (vh.mPrdPriceFromLBL.getVisibility() == View.VISIBLE) {
                vh.mPrdPriceFromLBL.setTextColor(mContext.getResources().getColor(R.color.Black));
                vh.mPrdPrice.setTextColor(mContext.getResources().getColor(R.color.Black));
                memberPriceLabel.setText(mContext.getString(R.string.membersPriceLbl) + "from");
            } else
                memberPriceLabel.setText(mContext.getString(R.string.membersPriceLbl));
        } else {
            vh.mPrdMembersPayContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Rows without a map indicator hide both map views. When an indicator has neither a story nor
     * a display, the default story "R" is passed to MapPricingIndicatorHelper.
     */
    private void setMapIndData(SearchItemDetail item, ViewHolder vh) {
        String mapInd = item.getAdditionalAttributes().getMapInd();
        String mapPriceStory = item.getAdditionalAttributes().getMapPriceStory();
        String mapDisplay = item.getAdditionalAttributes().getMapDisplay();
        if (mapInd != null) {
            if (mapPriceStory == null && mapDisplay == null) {
                mapPriceStory = "R";
            }
            MapPricingIndicatorHelper mapPricingIndicatorHelper = new MapPricingIndicatorHelper(mapPriceStory, mapInd);
            TextView mapCutPrice = vh.mMapPriceContainer.findViewById(R.id.mapcutprdPrice);
            TextView mapPrice = vh.mMapPriceContainer.findViewById(R.id.mapprdprice);
            try {
                // The map views start as copies of the normal price views' text, color and strike
                // flags. The normal views are then hidden, and setMapCutPrice applies the helper's
                // flags on top.
                JSONObject mapValues = mapPricingIndicatorHelper.getMapValues();
                vh.mMapPriceContainer.setVisibility(View.VISIBLE);
                mapCutPrice.setVisibility(View.GONE);
                mapPrice.setVisibility(View.VISIBLE);
                mapCutPrice.setPaintFlags(vh.mPrdCutPrice.getPaintFlags());
                mapPrice.setPaintFlags(vh.mPrdPrice.getPaintFlags());
                mapCutPrice.setTextColor(vh.mPrdCutPrice.getCurrentTextColor());
                mapPrice.setTextColor(vh.mPrdPrice.getCurrentTextColor());
                // Hiding other normal PriceTagView
                vh.mPrdCutPrice.setVisibility(View.GONE);
                vh.mPrdPrice.setVisibility(View.GONE);
                vh.mPrdSavingsPercent.setVisibility(View.GONE);
                vh.mPrdMembersPayContainer.setVisibility(View.GONE);
                mapCutPrice.setText(vh.mPrdCutPrice.getText());
                mapPrice.setText(vh.mPrdPrice.getText());
                setMapCutPrice(mapValues, mapCutPrice, mapPrice, vh);
                // A non-null map display wins, and an empty one hides the message. Without a
                // display, the helper's displayMessage is used when it is present and non-empty.
                if (mapDisplay == null) {
                    if (mapValues.has("displayMessage")) {
                        String displayMessage = mapValues.get("displayMessage").toString();
                        if (!displayMessage.equalsIgnoreCase("")) {
                            vh.mPrdMapPrice.setText(displayMessage);
                            vh.mPrdMapPrice.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (!mapDisplay.equalsIgnoreCase("")) {
                        vh.mPrdMapPrice.setText(mapDisplay);
                        vh.mPrdMapPrice.setVisibility(View.VISIBLE);
                    } else {
                        vh.mPrdMapPrice.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            vh.mPrdMapPrice.setVisibility(View.GONE);
            vh.mMapPriceContainer.setVisibility(View.GONE);
        }
    }

    /**
     * In the large list, one image loads directly into the ImageView. Several images go into a
     * carousel that wraps SearchCarouselPagerAdapter in InfinitePagerAdapter. Other layouts always
     * show the first image only. Picasso resizes to half the requested width with a height of 0,
     * which keeps the aspect ratio: 864 becomes 432.
     */
    private void setImages(SearchItemDetail item, final ViewHolder vh) {
        ArrayList<SearchItemAdditionalAttributeModel.ImageUrl> imageUrlsList = item.getAdditionalAttributes().getImageURLS();
        if (imageUrlsList != null && imageUrlsList.size() > 0) {  // If there is at least one image to load
            if (mSearchViewType == R.layout.search_large_list_view) {
                vh.mPrdImageView.setVisibility(View.GONE);//Hiding ImageView by default
                vh.mPageIndicator.setVisibility(View.GONE);
                vh.mViewPager.setVisibility(View.GONE);
                if (imageUrlsList.size() == 1) {
                    vh.mPrdImageView.setVisibility(View.VISIBLE); //Show ImageView and Hide ViewPager
                    vh.mPageIndicator.setVisibility(View.GONE);
                    vh.mViewPager.setVisibility(View.GONE);
                    String imageUrl = imageUrlsList.get(0).getImageUrl();
                    if (imageUrl != null) {
                        imageUrl = Util.appendWidthHeightToImageUrl(imageUrl, mReqImageWidth, mReqImageHeight);
                        Picasso.get().load(imageUrl)
                                .resize(mReqImageWidth / 2, 0).into(vh.mPrdImageView);
                        vh.mPrdImageView.setContentDescription(imageUrl);
                    }
                } else {
                    vh.mPrdImageView.setVisibility(View.GONE); //Hide ImageView and only show Viewpager
                    vh.mPageIndicator.setVisibility(View.VISIBLE);
                    vh.mViewPager.setVisibility(View.VISIBLE);
                    SearchCarouselPagerAdapter mSearchCarouselPagerAdapter = new SearchCarouselPagerAdapter(mContext, item, mReqImageWidth, mReqImageHeight, notifyClick);
                    InfinitePagerAdapter infiniteAdapter = new InfinitePagerAdapter(mSearchCarouselPagerAdapter);
                    infiniteAdapter.setOneItemMode();
                    vh.mViewPager.setAdapter(infiniteAdapter);
                    vh.mPageIndicator.setSnap(true);
                    // The indicator's content description carries the real page count, not the
                    // wrapped count.
                    vh.mPageIndicator.setContentDescription(String.valueOf(infiniteAdapter.getRealCount()));

                    vh.mPageIndicator.setViewPager(vh.mViewPager);
                    // The arrow buttons appear only when the app's automation flag is set. Each
                    // one pages the carousel one step left or right.
                    if (SearsApp.isAutomation) {
                        vh.leftNav.setVisibility(View.VISIBLE);
                        vh.rightNav.setVisibility(View.VISIBLE);
                        vh.leftNav.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                vh.mViewPager.arrowScroll(View.FOCUS_LEFT);
                            }
                        });

                        vh.rightNav.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                vh.mViewPager.arrowScroll(View.FOCUS_RIGHT);
                            }
                        });

                    } else {
                        vh.leftNav.setVisibility(View.GONE);
                        vh.rightNav.setVisibility(View.GONE);
                    }
                }
            } else {//If not search large list view then must be List or search grid view
                vh.mPrdImageView.setVisibility(View.VISIBLE);
                // Sized the same way as the large list's single image.
                String imageUrl = Util.appendWidthHeightToImageUrl(imageUrlsList.get(0).getImageUrl(), mReqImageWidth, mReqImageHeight);
                Picasso.get().load(imageUrl).resize(mReqImageWidth / 2, 0).into(vh.mPrdImageView);
                vh.mPrdImageView.setContentDescription(imageUrl);
            }
        } else {//If No Image

            // INVISIBLE keeps the image's space, so the text keeps its place. The pager views
            // exist only in layouts that have them.
            vh.mPrdImageView.setVisibility(View.INVISIBLE);
            if (vh.mViewPager != null) {
                vh.mPageIndicator.setVisibility(View.GONE);
                vh.mViewPager.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A bundle shows the bundle badge and no swatches. Otherwise the badge is hidden and swatches
     * are tried.
     */
    private void showBundleInfo(SearchItemDetail item, ViewHolder vh) {
        String itemType = item.getAdditionalAttributes().getItemType();
        boolean isBundle = false;
        if (itemType != null) isBundle = Util.isBundle(itemType);
        if (isBundle) {
            vh.mPrdIndicatorBadge.setVisibility(View.VISIBLE);
            vh.mPrdIndicatorBadge.setText(mContext.getString(R.string.bundle));
            vh.mPrdColorSwatchContainer.setVisibility(View.GONE);
        } else {
            vh.mPrdIndicatorBadge.setVisibility(View.GONE);
            showSwatchInfo(vh, item);
        }
    }

    /**
     * Swatches show only in the large list, for items flagged with swatches. Up to five are shown
     * and the rest are counted. Eight swatches show five and "+3". Three show all three with no
     * count. One or none leaves the list unsliced, with no count.
     */
    private void showSwatchInfo(ViewHolder vh, SearchItemDetail item) {
        int minSwatchSize, maxSwatchSize;
        if (mSearchViewType == R.layout.search_large_list_view && item.isSwatchesInd() && item.getAdditionalAttributes().getSwatchInfo() != null) {
            vh.mPrdColorSwatchContainer.setVisibility(View.VISIBLE);
            List<Swatch> swatches = item.getAdditionalAttributes().getSwatchInfo().getSwatches();
            int layoutTYPE; // 0 for Grid, 1 For List
            if (mSearchViewType == R.layout.search_list_view) {
                layoutTYPE = 1;
                minSwatchSize = 3;
                maxSwatchSize = 3;
            } else {
                layoutTYPE = 0;
                maxSwatchSize = 5;
                minSwatchSize = 5;
            }
            if (item.getAdditionalAttributes().getSwatchInfo().getSwatches().size() < maxSwatchSize && item.getAdditionalAttributes().getSwatchInfo().getSwatches().size() > 1) {
                minSwatchSize = item.getAdditionalAttributes().getSwatchInfo().getSwatches().size();
            } else if (item.getAdditionalAttributes().getSwatchInfo().getSwatches().size() <= 1) {
                minSwatchSize = 0;
            }
            int swatchCountRemaing = item.getAdditionalAttributes().getSwatchInfo().getSwatches().size() > maxSwatchSize ? item.getAdditionalAttributes().getSwatchInfo().getSwatches().size() - maxSwatchSize : 0;

            if (minSwatchSize != 0) swatches = item.getAdditionalAttributes().getSwatchInfo().getSwatches().subList(0, minSwatchSize);

            // Passing the holder's position and click callback sends a swatch tap through the same
            // item click as the row.
            PLPColorSwatchAdapter plpColorSwatchAdapter = new PLPColorSwatchAdapter(mContext, swatches, layoutTYPE, vh.getAdapterPosition(),vh.onItemClick);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            vh.mPrdColorSwatchContainer.setLayoutManager(layoutManager);
            vh.mPrdColorSwatchContainer.setAdapter(plpColorSwatchAdapter);

            if (swatchCountRemaing != 0) {
                vh.mPrdColorSwatchCount.setVisibility(View.VISIBLE);
                vh.mPrdColorSwatchCount.setText("+" + swatchCountRemaing);
            } else {
                vh.mPrdColorSwatchCount.setVisibility(View.GONE);
            }
        } else {
            vh.mPrdColorSwatchContainer.setVisibility(View.GONE);
            vh.mPrdColorSwatchCount.setVisibility(View.GONE);
        }
    }

    /**
     * A rating shows when it is non-empty and not "0" after trimming. The review count is added in
     * parentheses when present.
     */
    private void showRatings(SearchItemDetail item, ViewHolder vh) {
        String rating = item.getAdditionalAttributes().getRating();
        if (!TextUtils.isEmpty(rating) && !rating.trim().equalsIgnoreCase("0")) {
            vh.mPrdratingContainer.setVisibility(View.VISIBLE);
            vh.mPrdRating.setVisibility(View.VISIBLE);
            vh.mPrdReviewCount.setVisibility(View.VISIBLE);
            vh.mPrdRating.setText(Util.drawOverAllRatingStar(item.getAdditionalAttributes().getRating()));
            if (item.getAdditionalAttributes().getNumReview() == null) {
                vh.mPrdReviewCount.setVisibility(View.GONE);
            } else {
                vh.mPrdReviewCount.setVisibility(View.VISIBLE);
                vh.mPrdReviewCount.setText("(" + item.getAdditionalAttributes().getNumReview() + ")");
            }
        } else {
            vh.mPrdRating.setVisibility(View.GONE);
            vh.mPrdratingContainer.setVisibility(View.GONE);
            vh.mPrdReviewCount.setVisibility(View.GONE);
        }
    }

    /**
     * Shown only when lowest_price is a map with more than one entry whose values are Doubles. The
     * shown price text is parsed with "$" removed, falling back to 0.0. The result is the smallest
     * value unequal to the shown price, or the first value if all of them equal it. A shown price
     * of 20.0 with values 20.0, 25.0 and 22.5 seeds 25.0 and ends at 22.5.
     */
    private void showItemCondition(SearchItemDetail item, ViewHolder vh) {
        if (item.getLowest_price() != null && ((LinkedTreeMap) item.getLowest_price()).size() > 1) {
            String obj = item.getLowest_price().toString();
            Double parsedPriceLbl = 0.0;
            try {
                if (vh.mPrdPrice.getText() != null) {
                    parsedPriceLbl = Double.parseDouble(vh.mPrdPrice.getText().toString().replace("$", ""));
                }
            } catch (Exception e) {
                parsedPriceLbl = 0.0;
            }
            Double previousPrice = 0.0;
            boolean isRun = false;

            if (item.getLowest_price() instanceof LinkedTreeMap) {
                LinkedTreeMap lowestPriceMap = (LinkedTreeMap) item.getLowest_price();
                for (Object key : lowestPriceMap.keySet()) {
                    Double lowest_price = (Double) lowestPriceMap.get(key);
                    if (parsedPriceLbl.doubleValue() != lowest_price.doubleValue() && !isRun) {
                        previousPrice = (Double) lowestPriceMap.get(key);
                        isRun = true;
                    }
                    // True whenever the two values differ, in either direction.
                    boolean isBiggerThanEq = Double.compare(parsedPriceLbl, lowest_price) > 0 || Double.compare(parsedPriceLbl, lowest_price) < 0;
                    if (isBiggerThanEq) {
                        if (lowest_price < previousPrice) {
                            previousPrice = lowest_price;
                        }
                    }
                }
                if (!isRun) {
                    Object key = lowestPriceMap.keySet().iterator().next();
                    previousPrice = (Double) lowestPriceMap.get(key);
                }
            }
            vh.itemCondition.setVisibility(View.VISIBLE);
            vh.itemCondition.setText("Other offers from " + Util.currencyDecimalFormat(previousPrice + ""));
        } else {
            vh.itemCondition.setVisibility(View.GONE);
        }
    }

    /**
     * Empty or "No_value" hides the cashback. Otherwise it shows, with a "$" prefix, only in the
     * large list.
     */
    private void showCashbackData(SearchItemDetail item, ViewHolder vh) {
        if (TextUtils.isEmpty(item.getCashBackPrice()) || item.getCashBackPrice().equalsIgnoreCase("No_value")) {
            vh.mCashBackPriceContainer.setVisibility(View.GONE);
        } else {
            //Show Cashback Value only in List Mode
            if (mSearchViewType == R.layout.search_large_list_view) {
                vh.mCashBackPriceContainer.setVisibility(View.VISIBLE);
                vh.mCashBackPriceProduct.setText("$" + item.getCashBackPrice());
            } else {
                vh.mCashBackPriceContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * In the large list with 10 rows plus one blank, positions 0 to 10 are rows and position 2 is
     * the refine card. Position 11 is the button row unless both buttons are hidden.
     */
    @Override
    public int getItemViewType(int position) {
        int narrowByPostion = getNarrowByPostition();
        if (mHideViewMore && mHideBackToTop) {
            if (position == 0 || narrowByPostion != position) {
                return TYPE_NORMAL_UI;
            } else {
                return TYPE_NARROW_BY;
            }
        } else if (position < mSearchResultItems.size()) {
            if (position == 0 || narrowByPostion != position) {
                return TYPE_NORMAL_UI;
            } else {
                return TYPE_NARROW_BY;
            }
        } else {// Last position holds the bottom bar
            return TYPE_VIEW_MORE_UI;
        }
    }

    /**
     * These indices must match the insertions in setSearchResult. A slot is reported even when the
     * list was too short to get a blank; -1 means no slot.
     */
    private int getNarrowByPostition() {
        if (mVisualFilters != null && mVisualFilters.getValues() != null) {
            if (mSearchViewType == R.layout.search_list_view) {
                return 4;
            } else if (mSearchViewType == R.layout.search_large_list_view) {
                return 2;
            } else if (mSearchViewType == R.layout.search_grid_list_view) {
                return 4;
            }
        }
        return -1;
    }

    /**
     * 11 rows give a count of 12 with the button row, or 11 when both buttons are hidden. An empty
     * or null list gives 0, so no button row shows without results.
     */
    @Override
    public int getItemCount() {
        // Increase count to show "View More Results" button
        if (mSearchResultItems == null || mSearchResultItems.size() == 0) {
            return 0;
        }
        if (mHideViewMore && mHideBackToTop) {
            return mSearchResultItems.size();
        }
        return mSearchResultItems.size() + 1;
    }

    // Listen on click of items, View More and Back To Top
    public void setNotifyClickListener(INotifyClick clickListener) {
        notifyClick = clickListener;
    }

    // Interface for item or button Click event handling
    public interface INotifyClick {
        void onItemClick(View view, SearchItemDetail searchItem);
    }

    public interface INarrowByItemClick {
        void onNarrowByClick(Value_ value);

    }

    /**
     * Takes effect at the next count and bind; the caller must notify the adapter.
     */
    public void hideViewMoreButton(boolean isHide) {
        mHideViewMore = isHide;
    }

    public void hideBackToTopButton(boolean isHide) {
        mHideBackToTop = isHide;
    }

    public void setSearchViewType(int viewType) {

        // When the layout changes and filters exist, the list is rebuilt so the blank narrow-by
        // row moves to the new layout's index. The type is set before the rebuild because
        // setSearchResult reads it. isNeedToClean is false so the originals survive; they serve as
        // the argument only for its null check. Nothing here notifies RecyclerView.
        if (mSearchViewType != viewType && mOriginalSearchResultItems != null && mVisualFilters != null && mVisualFilters.getValues() != null) {
            mSearchViewType = viewType;
            setSearchResult(mOriginalSearchResultItems, searchMetaData, false);
        }
        // Set every time, including when no rebuild was needed.
        mSearchViewType = viewType;
    }

    private void checkAndDisplayPrice(String price, ViewHolder vh) {
        if (price != null) {
            price = price.trim();
            if (price.contains("-")) {
                vh.mPrdPrice.setText(price);
            } else {
                if (price.isEmpty() || price.equals("")) {
                    price = "0.00";
                }
                if (price.contains("from") || price.contains("to")) {
                    vh.mPrdPrice.setText(Util.currencyDecimalFormat(price));
                    vh.mPrdPrice.setVisibility(View.VISIBLE);
                } else {
                    double priceValue = SearchHelper.getformatedPrice(mContext, price);
                    if (priceValue >= 0.01) {
                        DecimalFormat decimalFormat = new DecimalFormat("0.00");
                        decimalFormat.setMaximumFractionDigits(2);
                        // Round down to two decimal places
                        decimalFormat.setRoundingMode(RoundingMode.DOWN);
                        vh.mPrdPrice.setText(Util.currencyDecimalFormat(decimalFormat.format(priceValue)));
                        vh.mPrdPrice.setVisibility(View.VISIBLE);
                    } else {
                        vh.mPrdPrice.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            vh.mPrdPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Only active deals that have a type and quantity left are handled. Hours are the remainder
     * after whole days. 30 hours left gives 1 day and 6 hours and shows the label. 5 hours also
     * shows it. 90 minutes gives 0 and 1 and returns, leaving the label hidden from the reset in
     * applyDataToSearchView. A past end time gives negative hours and is hidden too.
     */
    private void setTimedDeals(DealDisplay item, TextView mTimedDeal, ViewHolder viewHolder) {
        if (item != null && item.getType() != null && item.getIndicator() != null && item.getIndicator().equals(DealDisplay.Indicator.ACTIVE.getInd()) && item.isQuantityAvailable()) {
            try {
                Date availableEndTime = item.getDealEndTime();
                Date currentDate = new Date();
                long diff = availableEndTime.getTime() - currentDate.getTime();
                long diffHours = diff / (60 * 60 * 1000) % 24;
                long diffDays = diff / (24 * 60 * 60 * 1000);
                String displayCondition = item.getType();
                if (displayCondition.equals(DealDisplay.DealType.TIMED.getType())) {
                    // Timed deals show the label with a day or more left, or with at least two
                    // hours left on the last day. With under two hours the label stays hidden.
                    if (diffDays > 0) {
                        mTimedDeal.setText(R.string.limited_time_deal);
                    } else {
                        if (diffHours < 2) {
                            //Hide Unshown case
                            return;
                        } else {
                            mTimedDeal.setText(R.string.limited_time_deal);
                        }
                    }
                } else if (displayCondition.equals(DealDisplay.DealType.MESSAGE.getType())) {
                    // Message deals show the deal's own text in the clearance color.
                    mTimedDeal.setText(item.getMessage());
                    mTimedDeal.setTextColor(mContext.getResources().getColor(R.color.onClearance));
                }
                // The label is made visible only here, after a deal type has set its text.
                if (decidePromoMsgVisibility(viewHolder, item.getMessage()))
                    mTimedDeal.setVisibility(View.VISIBLE);
                else
                    mTimedDeal.setVisibility(View.GONE);
            } catch (ParseException e) {
                // A ParseException from the end time leaves the label hidden, as the reset left
                // it.
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides only when the cashback row is visible and the message contains "points.". A null
     * message always shows.
     */
    private boolean decidePromoMsgVisibility(ViewHolder viewHolder, String msg) {
        int indicatorStatus = viewHolder.mCashBackPriceContainer.getVisibility();
        if (msg == null)
            return true;
        return indicatorStatus != View.VISIBLE || !msg.contains("points.");
    }

    /**
     * Keeps the two buttons so that binds can toggle them; their listeners are attached in
     * onCreateViewHolder.
     */
    public static class BottomBarViewHolder extends RecyclerView.ViewHolder {
        private final Button mBtnBackToTop;
        private final Button mBtnViewMore;

        public BottomBarViewHolder(View view) {
            super(view);
            mBtnBackToTop = view.findViewById(R.id.btn_back_to_top);
            mBtnViewMore = view.findViewById(R.id.btn_view_more);
        }
    }

    /**
     * The more and less containers swap visibility before calling back. addNarrowByToSearchPage
     * later reads that visibility as the card's collapsed state.
     */
    public static class NarrowByViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView narrow_by_title;
        private RecyclerView narrow_by_rc;
        private LinearLayout narrow_by_more_container, narrow_by_less_container;
        private INarrowByClick iNarrowByClick;
        private View horDiv;

        public NarrowByViewHolder(View itemView, INarrowByClick onNarrowByClick) {
            super(itemView);
            iNarrowByClick = onNarrowByClick;
            this.narrow_by_title = itemView.findViewById(R.id.narrow_by_title_text);
            this.narrow_by_rc = itemView.findViewById(R.id.narrow_by_grid_rc);
            this.narrow_by_more_container = itemView.findViewById(R.id.more_layout);
            this.narrow_by_less_container = itemView.findViewById(R.id.less_layout);
            this.horDiv = itemView.findViewById(R.id.hor_div);
            this.narrow_by_more_container.setOnClickListener(this);
            this.narrow_by_less_container.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.more_layout:
                    if (iNarrowByClick != null) {
                        narrow_by_more_container.setVisibility(View.GONE);
                        narrow_by_less_container.setVisibility(View.VISIBLE);
                        iNarrowByClick.onMoreCLick(view);
                    }
                    break;
                case R.id.less_layout:
                    if (iNarrowByClick != null) {
                        narrow_by_more_container.setVisibility(View.VISIBLE);
                        narrow_by_less_container.setVisibility(View.GONE);
                        // False lets the nested grid measure again as it shrinks back to the first
                        // four values.
                        narrow_by_rc.setHasFixedSize(false);
                        iNarrowByClick.onLessClick(view);
                    }
                    break;
            }
        }

        // Interface for item or button Click event handling
        public interface INarrowByClick {
            void onMoreCLick(View view);

            void onLessClick(View view);

            void onItemClick(View view, int adapterPosition);
        }
    }

    /**
     * Some views exist only in some layouts, so fields such as mViewPager and
     * ebayMarketPlaceSeller can be null. The whole row is clickable and reports its adapter
     * position to IonItemClick.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final InfiniteViewPager mViewPager;
        private final InfiniteCirclePageIndicator mPageIndicator;
        private final CardView cardView;
        private final RecyclerView mPrdColorSwatchContainer;
        private final ImageView mPrdImageView;
        private final TextView mPrdName;
        private final TextView mPrdPrice;
        private final TextView mPrdRating;
        private final LinearLayout mPrdratingContainer;
        private final TextView mPrdReviewCount;
        private final TextView mPrdCutPrice;
        private final TextView mPrdSavingsPercent;
        private final TextView mPrdIndicatorBadge;
        private final TextView mPrdMapPrice;
        private final LinearLayout mPrdMembersPayContainer;
        private final TextView mPrdMembersPayPrice;
        private final TextView mPrdRegularprice;
        private final LinearLayout mPrdPriceContainer;
        private final TextView mPrdPriceFromLBL;
        private final TextView mSponsoredProduct;
        private final TextView mTimedDeal;
        private final LinearLayout visitedPdp;
        private final TextView itemCondition;
        private final ImageButton leftNav;
        private final ImageButton rightNav;
        private final TextView mPrdColorSwatchCount;
        private final TextView mPrdSoldBy;
        private final TextView ebayMarketPlaceSeller;
        private final LinearLayout mMapPriceContainer;
        private final LinearLayout mCashBackPriceContainer;
        private final TextView mCashBackPriceProduct;
        private final IonItemClick onItemClick;

        @Override
        public void onClick(View view) {
            if (onItemClick != null) {
                // getAdapterPosition can be -1 during a layout change; the adapter's listener
                // drops that value.
                onItemClick.onItemClick(view, getAdapterPosition());
            }
        }

        // Interface for item or button Click event handling
        public interface IonItemClick {
            void onItemClick(View view, int adapterPosition);
        }

        public ViewHolder(View view, IonItemClick itemClick) {
            super(view);
            onItemClick = itemClick;
            cardView = view.findViewById(R.id.cv);
            mPrdColorSwatchContainer = view.findViewById(R.id.rv_colorSwatch);
            mPrdImageView = view.findViewById(R.id.productImage);
            mPrdName = view.findViewById(R.id.prdName);
            mPrdPrice = view.findViewById(R.id.prdPrice);
            mPrdRating = view.findViewById(R.id.prdRating);
            mPrdratingContainer = view.findViewById(R.id.ratingContainer);
            mPrdReviewCount = view.findViewById(R.id.reviewsCount);
            mPrdCutPrice = view.findViewById(R.id.prdCutPrice);
            mPrdSavingsPercent = view.findViewById(R.id.prdSavingsPercent);
            mPrdIndicatorBadge = view.findViewById(R.id.indicator);
            mPrdMapPrice = view.findViewById(R.id.mapPrice);
            mPrdMembersPayContainer = view.findViewById(R.id.membersPayContainer);
            mPrdMembersPayPrice = view.findViewById(R.id.membersPayPrice);
            mPrdRegularprice = view.findViewById(R.id.reg_price);
            mPrdPriceContainer = view.findViewById(R.id.prdPriceContainer);
            mPrdPriceFromLBL = view.findViewById(R.id.from);
            mViewPager = view.findViewById(R.id.carousel_pager);
            mPageIndicator = view.findViewById(R.id.carousel_indicator);
            mSponsoredProduct = view.findViewById(R.id.sponsored);
            mTimedDeal = view.findViewById(R.id.timed_deal);
            visitedPdp = view.findViewById(R.id.verified);
            itemCondition = view.findViewById(R.id.item_condition_text);
            leftNav = view.findViewById(R.id.left_nav);
            rightNav = view.findViewById(R.id.right_nav);
            mPrdColorSwatchCount = view.findViewById(R.id.tv_colorSwatchCount);
            // itemView is the view passed to super, so these lookups work like the ones above.
            mPrdSoldBy = itemView.findViewById(R.id.tv_soldby);
            ebayMarketPlaceSeller = itemView.findViewById(R.id.tv_soldby_ebay);
            mMapPriceContainer = itemView.findViewById(R.id.mappricecontainer);
            mCashBackPriceContainer = itemView.findViewById(R.id.cashbacklayout);
            mCashBackPriceProduct = itemView.findViewById(R.id.cashbackprice);
            view.setOnClickListener(this);
        }
    }

    /**
     * Keys are compared as strings to "true" and "false", in sequence, so later rules override
     * earlier ones. The regular strike-through is removed unless strikeThroughRegular is "true".
     * The sale strike-through changes only on an explicit value. clickToSeePriceLink hides both
     * prices and the container, whatever came before.
     */
    private void setMapCutPrice(JSONObject mapPricing, TextView mapCutPrice, TextView mapPriceText, ViewHolder vh) throws JSONException {
        if (mapPricing != null) {
            if (mapPricing.has("strikeThroughRegular") && mapPricing.get("strikeThroughRegular").toString().equals("true")) {
                mapCutPrice.setPaintFlags(mapCutPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                mapCutPrice.setPaintFlags(mapCutPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }

            if (mapPricing.has("strikeThroughSale") && mapPricing.get("strikeThroughSale").toString().equals("true")) {
                mapPriceText.setPaintFlags(mapPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            if (mapPricing.has("strikeThroughSale") && mapPricing.get("strikeThroughSale").toString().equals("false")) {
                mapPriceText.setPaintFlags(mapPriceText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
            if (mapPricing.has("showRegularPrice") && mapPricing.get("showRegularPrice").toString().equals("true")) {
                mapCutPrice.setVisibility(View.VISIBLE);
            }
            if (mapPricing.has("showSalePrice") && mapPricing.get("showSalePrice").toString().equals("true")) {
                mapPriceText.setVisibility(View.VISIBLE);
            }
            if (mapPricing.has("showSalePrice") && mapPricing.get("showSalePrice").toString().equals("false")) {
                mapPriceText.setVisibility(View.GONE);
            }
            if (mapPricing.has("clickToSeePriceLink") && mapPricing.get("clickToSeePriceLink").toString().equals("true")) {
                mapCutPrice.setVisibility(View.GONE);
                mapPriceText.setVisibility(View.GONE);
                vh.mMapPriceContainer.setVisibility(View.GONE);
            }
            // When the regular price is hidden, the sale price takes the title color.
            if (mapPricing.has("showRegularPrice") && mapPricing.get("showRegularPrice").toString().equals("false") && mapCutPrice.getVisibility() == View.GONE) {
                mapPriceText.setTextColor(ContextCompat.getColor(mContext, R.color.pdp_card_title));
            }

        }
    }

    /**
     * Index 0 never holds a placeholder, so this returns a real row or null.
     */
    public SearchItemDetail getFirstItem() {
        if (mSearchResultItems != null && mSearchResultItems.size() > 0) {
            return mSearchResultItems.get(0);
        } else {
            return null;
        }
    }

    /**
     * For a range, the text before the to string is split on spaces and its second token kept. The
     * price must therefore follow the first word after a single space. The From label is shown for
     * a range and hidden otherwise.
     */
    private void showPriceWithFrom(String salePrice, ViewHolder viewHolder) {
        if (salePrice.toLowerCase().contains(mContext.getString(R.string.from))) {
            salePrice = salePrice.toLowerCase().split(mContext.getString(R.string.to).toLowerCase())[0].split(" ")[1];
            viewHolder.mPrdPriceFromLBL.setVisibility(View.VISIBLE);
            viewHolder.mPrdPriceFromLBL.setText(mContext.getString(R.string.From));
        } else {
            viewHolder.mPrdPriceFromLBL.setVisibility(View.GONE);
        }
        viewHolder.mPrdPrice.setVisibility(View.VISIBLE);
        viewHolder.mPrdPrice.setText(Util.currencyDecimalFormat(salePrice));
        viewHolder.mPrdPrice.setTextColor(mContext.getResources().getColor(R.color.onClearance));
        viewHolder.mPrdPriceFromLBL.setTextColor(mContext.getResources().getColor(R.color.onClearance));

    }

    /**
     * There are four cases. A cut price equal to the display price is hidden. A plain cut price
     * shows struck through, with the price in the clearance color. A from range shows its first
     * price struck through. Anything else hides the cut price and, when there is no from label,
     * gives the price the title color.
     */
    private void showCutPrice(String priceFrom, ViewHolder viewHolder, String disPlayPrice) {
        if (priceFrom != null && priceFrom.equals(disPlayPrice)) {
            viewHolder.mPrdPriceFromLBL.setVisibility(View.GONE);
            viewHolder.mPrdCutPrice.setVisibility(View.GONE);
            viewHolder.mPrdPrice.setTextColor(mContext.getResources().getColor(R.color.pdp_card_title));
            viewHolder.mPrdPrice.setTypeface(boldFont);
        } else if (priceFrom != null && priceFrom.length() > 0 && !priceFrom.toLowerCase().contains(mContext.getString(R.string.from))) {
            viewHolder.mPrdPrice.setTextColor(mContext.getResources().getColor(R.color.onClearance));
            viewHolder.mPrdPriceFromLBL.setTextColor(mContext.getResources().getColor(R.color.onClearance));
            viewHolder.mPrdPrice.setTypeface(boldFont);
            viewHolder.mPrdCutPrice.setVisibility(View.VISIBLE);
            viewHolder.mPrdCutPrice.setText(Util.currencyDecimalFormat(priceFrom));
            viewHolder.mPrdCutPrice.setPaintFlags(viewHolder.mPrdCutPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        } else if (priceFrom != null && priceFrom.length() > 0 && priceFrom.toLowerCase().contains(mContext.getString(R.string.from))) {
            priceFrom = priceFrom.toLowerCase().split(mContext.getString(R.string.to).toLowerCase())[0].split(" ")[1];
            viewHolder.mPrdCutPrice.setText(Util.currencyDecimalFormat(priceFrom));
            viewHolder.mPrdCutPrice.setVisibility(View.VISIBLE);
            viewHolder.mPrdCutPrice.setPaintFlags(viewHolder.mPrdCutPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            viewHolder.mPrdCutPrice.setText(Util.currencyDecimalFormat(disPlayPrice));
            viewHolder.mPrdCutPrice.setVisibility(View.GONE);
            if (viewHolder.mPrdPriceFromLBL.getVisibility() == View.GONE) {
                viewHolder.mPrdPrice.setTextColor(mContext.getResources().getColor(R.color.pdp_card_title));
                viewHolder.mPrdPrice.setTypeface(boldFont);
            }
        }
    }

    /**
     * Puts every view a regular row may have shown into the ad's state and shows the sponsored
     * label.
     */
    private void viewVisibilityForHookLogic(ViewHolder hookLogicItemHolder) {
        hookLogicItemHolder.mPrdPriceContainer.setVisibility(View.VISIBLE);
        hookLogicItemHolder.mPrdCutPrice.setVisibility(View.GONE);
        hookLogicItemHolder.mPrdPriceFromLBL.setVisibility(View.GONE);
        hookLogicItemHolder.mPrdPrice.setVisibility(View.VISIBLE);
        hookLogicItemHolder.mPrdSavingsPercent.setVisibility(View.GONE);
        hookLogicItemHolder.mPrdMapPrice.setVisibility(View.GONE);
        hookLogicItemHolder.mPrdMembersPayContainer.setVisibility(View.GONE);
        hookLogicItemHolder.mPrdColorSwatchContainer.setVisibility(View.GONE);
        hookLogicItemHolder.mPrdIndicatorBadge.setVisibility(View.GONE);
        hookLogicItemHolder.mSponsoredProduct.setVisibility(View.VISIBLE);
        hookLogicItemHolder.mPrdColorSwatchCount.setVisibility(View.GONE);
        hookLogicItemHolder.mPrdColorSwatchContainer.setVisibility(View.GONE);
        hookLogicItemHolder.mPrdRegularprice.setVisibility(View.GONE);
        hookLogicItemHolder.mTimedDeal.setVisibility(View.GONE);
        hookLogicItemHolder.mCashBackPriceContainer.setVisibility(View.GONE);
        hookLogicItemHolder.itemCondition.setVisibility(View.GONE);
        hookLogicItemHolder.mPrdImageView.setVisibility(View.VISIBLE);
        if (hookLogicItemHolder.mViewPager != null) {
            hookLogicItemHolder.mViewPager.setVisibility(View.GONE);
            hookLogicItemHolder.mPageIndicator.setVisibility(View.GONE);
        }
    }
}
