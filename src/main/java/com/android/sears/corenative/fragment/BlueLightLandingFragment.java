/*
 * Shows a deals screen. A deal feed is fetched first, then online prices for the first feed item's
 * products. Only when prices return with code 200 are they merged into the products and shown as a
 * card list headed by a banner card. The banner image comes from a promo carousel request for the
 * KMART store and from a bundled drawable otherwise. The two request chains run independently and
 * meet only in imageUrl: the banner callback writes it and the price callback reads it, so the
 * first card gets whatever it holds then, or null if no banner URL was set. The screen's tag is
 * pushed onto the navigation record in onCreate and popped in onDestroy.
 */
package com.android.sears.corenative.fragment;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.BasicResponseModel;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.adapters.generic.ImageTextCardAdapter;
import com.android.sears.corenative.constants.BrowseCategories;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.constants.NetworkUrls;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.modals.dealfeed.bluelight.BlueLightFeedModel;
import com.android.sears.corenative.modals.dealfeed.bluelight.Item;
import com.android.sears.corenative.modals.dealfeed.bluelight.Product;
import com.android.sears.corenative.modals.home.CarouselDataModel;
import com.android.sears.corenative.modals.home.PromoDataModel;
import com.android.sears.corenative.modals.pdp.onlineprice.OnlinePriceModel;
import com.android.sears.corenative.modals.pdp.onlineprice.OnlineProductPrice;
import com.android.sears.corenative.modals.ui.CardModal;
import com.android.sears.corenative.tasks.feeds.DealsFeedTask;
import com.android.sears.corenative.tasks.layoutapis.CarouselLoaderTask;
import com.android.sears.corenative.tasks.sal.pdp.OnlinePriceTask;
import com.androidquery.AQuery;
import com.dordavia.android.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BlueLightLandingFragment extends Fragment {

    final String TAG = "BlueLightLandingFragment";
    /**
     * Host activity captured in onCreate. It is cast to MenuDrawerActivity in several places, so
     * any other host makes those casts throw ClassCastException.
     */
    private Context mBaseactivity;
    ImageView bannerView;
    /**
     * Cards built from the priced products, with the banner card inserted at index 0.
     */
    List<CardModal> cardModalList;
    ImageTextCardAdapter imageTextCardAdapter;
    /**
     * Banner URL with a width query. The banner callbacks write it, and the price callback reads
     * it for the first card.
     */
    String imageUrl;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseactivity = getActivity();

        // Pushes this screen's tag onto the navigation record. onDestroy pops the same tag, so the
        // two calls must stay paired.
        NavigationHelper.addbackStackRecord(FragmentsTags.BLUELIGHT_LANDING_SCREEN);
        ((MenuDrawerActivity) mBaseactivity).hideAppMessage();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pops the tag pushed in onCreate.
        NavigationHelper.popFromBackStack(FragmentsTags.BLUELIGHT_LANDING_SCREEN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.bluelight_landing_fragment, container, false);
        final LinearLayout bluelightLayout=(LinearLayout)mRootView.findViewById(R.id.bluelight_layout);
        final ProgressBar progressBar=(ProgressBar)mRootView.findViewById(R.id.loading_spinner);
        final RecyclerView bluelightItemsRecyclerView = (RecyclerView) mRootView.findViewById(R.id.bluelight_list);
        ImageView blueLightAlert = (ImageView) mRootView.findViewById(R.id.bluelight_alert_banner);
        TextView emptyPointsText = (TextView) mRootView.findViewById(R.id.empty_points_text);
        // Kept in a field because setBlueLightBanner loads the promo image into it after the async
        // promo request returns.
        bannerView = (ImageView) mRootView.findViewById(R.id.img_hero_banner);

        blueLightAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MenuDrawerActivity) mBaseactivity).goToPushSettingsScreen(mBaseactivity);
            }
        });
        bluelightItemsRecyclerView.setNestedScrollingEnabled(false);

        // Kept hidden until prices arrive. Only a 200 price response shows it, so on any failure
        // the spinner is hidden and the list stays hidden.
        bluelightLayout.setVisibility(View.INVISIBLE);

        // The check ignores case, so "kmart" also fetches the promo banner. Other stores show the
        // bundled drawable and never set imageUrl.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("KMART")) {
            getBlueLightBanner();
        } else{
            // This is the same view as bannerView, looked up again by id.
            ImageView heroBannerIV = (ImageView)mRootView.findViewById(R.id.img_hero_banner);
            heroBannerIV.setImageResource(R.drawable.bluelight_banner);
        }
        // Step one of the chain: the deal feed for the BLUELIGHT category. The spinner is shown
        // before the request runs, and the result starts the price lookup.
        DealsFeedTask task=new DealsFeedTask(BrowseCategories.BLUELIGHT) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onPostExecute(BasicResponseModel dealFeedModal) {
                super.onPostExecute(dealFeedModal);
                // The result is cast directly, so a different BasicResponseModel subtype would
                // throw ClassCastException here.
                final BlueLightFeedModel blueLightFeedModel = (BlueLightFeedModel) dealFeedModal;
                if (blueLightFeedModel != null && blueLightFeedModel.getItems() != null && !blueLightFeedModel.getItems().isEmpty()) {
                    // Only the first feed item's products are used; any further items in the feed
                    // are ignored.
                    final List<Product> bluelightItems = blueLightFeedModel.getItems().get(0).getProducts();

                    // Step two: prices requested by the products' PIDs. It runs only from inside
                    // the feed callback, so the two requests never overlap.
                    final OnlinePriceTask onlinePriceTask=new OnlinePriceTask(BlueLightLandingFragment.this.getContext(),getPartNumbers(bluelightItems),true) {
                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                        }

                        @Override
                        protected void onPostExecute(SALResponseModel salResponseModel) {
                            super.onPostExecute(salResponseModel);
                            // Only code 200 counts as success, and the cast below relies on a
                            // successful result being an OnlinePriceModel.
                            if(salResponseModel!=null && salResponseModel.getResponseCode()==200)
                            {
                                OnlinePriceModel onlinePriceProducts=(OnlinePriceModel)salResponseModel;
                                List<OnlineProductPrice> onlinePriceProductsList=onlinePriceProducts.getProducts();

                                // Every product is compared with every price by substring: a price
                                // applies when its part number occurs anywhere in the PID, so a
                                // later match overwrites an earlier one. For example, PID "A12P"
                                // matches part number "A12".
                                for (Product temp : bluelightItems) {
                                    for (OnlineProductPrice onlineProductPrice : onlinePriceProductsList) {
                                        if (temp.getPID().contains(onlineProductPrice.getProduct().getPartNumber())) {
                                            if (onlineProductPrice.getProduct().getRegularPrice() != null) {
                                                // A price containing "null" is blanked on the price
                                                // model itself, so "null" gives the product "$" and
                                                // "19.99" gives "$19.99". A null price leaves the
                                                // product's price unchanged.
                                                if (onlineProductPrice.getProduct().getRegularPrice().contains("null")) {
                                                    onlineProductPrice.getProduct().setRegularPrice("");
                                                }
                                                temp.setRegularPrice("$" + onlineProductPrice.getProduct().getRegularPrice());
                                            }
                                            if (onlineProductPrice.getProduct().getSalePrice() != null) {
                                                if (onlineProductPrice.getProduct().getSalePrice().contains("null")) {
                                                    onlineProductPrice.getProduct().setSalePrice("");
                                                }
                                                temp.setSalePrice("$" + onlineProductPrice.getProduct().getSalePrice());
                                            }
                                        }
                                    }
                                }

                                // Cards are built from every product, including those that matched
                                // no price.
                                cardModalList  = BlueLightFeedModel.getUICards(bluelightItems);
                                // Banner card with the current imageUrl and empty text, placed
                                // first so list position 0 is the banner.
                                CardModal cardModal = new CardModal(imageUrl,"","");
                                cardModalList.add(0,cardModal);
                                imageTextCardAdapter = new ImageTextCardAdapter(cardModalList,mBaseactivity,
                                        7,
                                        4);

                                LinearLayoutManager layoutManager = new LinearLayoutManager(mBaseactivity);
                                // Closing the screen then recycles the cards, which cancels their
                                // countdowns.
                                layoutManager.setRecycleChildrenOnDetach(true);
                                bluelightItemsRecyclerView.setLayoutManager(layoutManager);
                                bluelightItemsRecyclerView.setNestedScrollingEnabled(false);
                                bluelightItemsRecyclerView.setAdapter(imageTextCardAdapter);
                                // The spinner is swapped for the content only after the adapter is
                                // attached.
                                progressBar.setVisibility(View.GONE);
                                bluelightLayout.setVisibility(View.VISIBLE);
                            } else {
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    };
                    onlinePriceTask.execute();
                } else {
                    // A missing or empty feed hides the spinner without sending the price request.
                    progressBar.setVisibility(View.GONE);
                }
            }
        };
        // Both requests are started here, so each new view creation issues fresh requests.
        task.execute();
        return mRootView;
    }

    /**
     * Requests the KMART promo data. When it completes, both imageUrl and the banner image are
     * derived from the first hero.
     */
    private void getBlueLightBanner() {
        CarouselLoaderTask carouselLoaderTask = new CarouselLoaderTask() {
            @Override
            protected void onPostExecute(PromoDataModel promoDataModel) {
                super.onPostExecute(promoDataModel);
                // Both calls build imageUrl the same way. The first does so even when bannerView
                // is null, and the second also displays the image.
                getBluelightBannerUrl(promoDataModel);
                setBlueLightBanner(promoDataModel);
            }
        };
        carouselLoaderTask.execute(NetworkUrls.KMART_BLUELIGHT_PROMO);
    }

    /**
     * Leaves imageUrl unchanged when there are no heroes or the activity is gone or finishing.
     */
    private void getBluelightBannerUrl(PromoDataModel promoDataModel) {
        // The activity check matters because getImageWidth dereferences getActivity(), which may
        // be null once the fragment has detached before the callback.
        if (promoDataModel != null && promoDataModel.mHerosList.size() > 0 && getActivity() != null && !getActivity().isFinishing()) {
            CarouselDataModel carouselProductModel = promoDataModel.mHerosList.get(0);
            AQuery aquery = new AQuery(getContext());
            // For a 1080 px wide display, this appends "?wid=1620".
            imageUrl =carouselProductModel.getImage()+"?wid="+getImageWidth();
        }
    }

    /**
     * Sets the banner image from the first hero of the promo data.
     *
     * @param promoDataModel promo data holding the hero images.
     */
    private void setBlueLightBanner(PromoDataModel promoDataModel) {
        // Adds a bannerView check to the same guards as getBluelightBannerUrl.
        if (null != bannerView && null != promoDataModel && promoDataModel.mHerosList.size() > 0 && getActivity() != null && !getActivity().isFinishing()) {
            CarouselDataModel carouselProductModel = promoDataModel.mHerosList.get(0);
            AQuery aquery = new AQuery(getContext());
            imageUrl=carouselProductModel.getImage()+"?wid="+getImageWidth();
            // Hands the URL to AQuery, which loads it into bannerView.
            aquery.id(bannerView).image(imageUrl);
            // On API 16 and later, crop-to-padding is turned off through the public setter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (bannerView != null) {
                    bannerView.setCropToPadding(false);
                }
            } else {
                // setCropToPadding is unavailable before API 16, so set the field directly
                try {
                    Field field = ImageView.class.getDeclaredField("mCropToPadding");
                    field.setAccessible(true);
                    field.set(bannerView, Boolean.valueOf(true));
                } catch (Exception e) {
                    // If the private field is absent or inaccessible, the exception is only
                    // printed and the banner stays as loaded.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns 1.5 times the default display width in pixels, floored; for example, 721 px gives
     * 1081.5, then 1081. It needs an attached activity.
     */
    private int getImageWidth() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        return (int) Math.floor(width*1.5);
    }

    /**
     * Collects each product's PID in list order, keeping duplicates. An empty list gives an empty
     * result, and a null list throws NullPointerException.
     */
    public List<String> getPartNumbers(List<Product> bluelightItems) {
        List<String> partNumbers = new ArrayList<String>();;
        for (Product temp : bluelightItems) {
            partNumbers.add(temp.getPID());
        }
        return  partNumbers;
    }

}
