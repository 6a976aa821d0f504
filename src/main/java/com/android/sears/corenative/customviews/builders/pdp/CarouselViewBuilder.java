/*
 * Builds the product page media carousel: a view pager of small images and videos with a page
 * indicator, plus a matching list of large-media entries. A tap on a page hands that list to a
 * full-screen image fragment. setCarousal or setCarousalForBundle turn the product's main and
 * extra URLs into both lists, images first and then videos, and then call setAdapter. setAdapter
 * must run before onPageClick, addOrupdateCarouselItem or any scroll callback uses the adapters.
 * Web views are paused and resumed when the page changes, when the host fragment scrolls, and
 * through playPauseVideo.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.adapters.home.InfinitePagerAdapter;
import com.android.sears.corenative.adapters.pdp.INotifyPageClick;
import com.android.sears.corenative.adapters.pdp.PdpCarousalPageAdapter;
import com.android.sears.corenative.adapters.pdp.PdpMediaSwipeAdapter;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.customviews.InfiniteCirclePageIndicator;
import com.android.sears.corenative.customviews.InfiniteViewPager;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.ProductImageFragment;
import com.android.sears.corenative.modals.pdp.CollectionProductDetail;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.List;

public class CarouselViewBuilder implements INotifyPageClick, ProductDetailFragment.SetOnProductDetailFragmentListeners {
    private View carousalView;
    private InfiniteViewPager mViewPager;
    private InfiniteCirclePageIndicator mPageIndicator;
    private Context context;
    private PdpCarousalPageAdapter pdpCarousalPageAdapter;
    private GenericProductDetail productDetail;
    private CollectionProductDetail collectionProductDetail;
    /**
     * Built from the same URLs in the same order as the pager's list, so the pager's current index
     * points at the same item in the full-screen view.
     */
    private ArrayList<PdpMediaSwipeAdapter.AdapterData> mediaAdapterDataArrayList;

    private ProductDetailFragment productDetailFragment;
    private InfinitePagerAdapter infinitePagerAdapter;

    public View getCarousalView() {
        return carousalView;
    }

    public CarouselViewBuilder(Context context, ProductDetailFragment productDetailFragment) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        carousalView = inflater.inflate(R.layout.pdp_carousel_layout, null);
        mViewPager = (InfiniteViewPager) carousalView.findViewById(R.id.pdp_carousel_pager);
        mPageIndicator = (InfiniteCirclePageIndicator) carousalView.findViewById(R.id.carousel_indicator);
        // With no fragment, the builder does not register for scroll callbacks.
        if(productDetailFragment != null) {
            this.productDetailFragment = productDetailFragment;
            productDetailFragment.setProductDetailFragmentScrollListner(this);
        }
    }

    public void setCarousalForBundle(CollectionProductDetail productDetail) {
        // Also stored as productDetail so that setAdapter's video check works for bundles too.
        this.productDetail = productDetail;
        this.collectionProductDetail = productDetail;
        // The small list is built first. setUrls inserts the main URL into the product's own URL
        // list, so the large-list pass below finds it already there and does not add it again, and
        // both lists come out equal.
        ArrayList<PdpCarousalPageAdapter.AdapterData> carousalList = convertToAdapterModelForSmallImageCarousalForBundle(collectionProductDetail);
        mediaAdapterDataArrayList = convertToAdapterModelForLargeImageCarousalForBundle(collectionProductDetail);
        setAdapter(carousalList);
    }

    public void setCarousal(SofthardProductdetail productDetail) {
        this.productDetail = productDetail;
        ArrayList<PdpCarousalPageAdapter.AdapterData> carousalList = convertToAdapterModelForSmallImageCarousal(productDetail);
        mediaAdapterDataArrayList = convertToAdapterModelForLargeImageCarousal(productDetail);
        setAdapter(carousalList);
    }

    public void setAdapter(final ArrayList<PdpCarousalPageAdapter.AdapterData> carousalList) {
        pdpCarousalPageAdapter = new PdpCarousalPageAdapter((Activity) context, carousalList);
        pdpCarousalPageAdapter.registerCallback(this);
        infinitePagerAdapter = new InfinitePagerAdapter(pdpCarousalPageAdapter);
        infinitePagerAdapter.enableInfinitePages(false);
        infinitePagerAdapter.setOneItemMode();
        mViewPager.setAdapter(infinitePagerAdapter);
        mViewPager.enableInfinitePages(false);
        // Video markers are put on the indicator only when the product has at least one video URL.
        // Their indexes come from getVideoPositions.
        if(productDetail != null && productDetail.getVideoUrls() != null && productDetail.getVideoUrls().size() > 0) {
            mPageIndicator.setVideoVisibility(true, getVideoPositions(carousalList));
        }
        mPageIndicator.setSnap(true);
        mPageIndicator.setViewPager(mViewPager);
        // The indicator is hidden when the carousel has zero or one item.
        if (carousalList.size() > 1) {
            mPageIndicator.setVisibility(View.VISIBLE);
        } else {
            mPageIndicator.setVisibility(View.GONE);
        }
        mViewPager.setCurrentItem(0);
        // The listener is added, not replaced, so each setAdapter call on this builder attaches
        // one more.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            // This runs once per page change. Landing on an image pauses all
            // running web views; landing on a video resumes them and reloads the video.
            @Override
            public void onPageSelected(int position) {
                if(pdpCarousalPageAdapter != null && pdpCarousalPageAdapter.getUrls().size()>0)
                {
                    if(pdpCarousalPageAdapter.getUrls().get(position).isImage)
                    {
                        if(ProductDetailFragment.sRunningWebviewContainer!=null&&ProductDetailFragment.sRunningWebviewContainer.size()>0)
                        {
                            for(WebView pauseWebView : ProductDetailFragment.sRunningWebviewContainer){
                                pauseWebView.onPause();
                            }
                        }
                    }
                    else{
                        if(ProductDetailFragment.sRunningWebviewContainer!=null&&ProductDetailFragment.sRunningWebviewContainer.size()>0)
                        {
                            for(WebView pauseWebView : ProductDetailFragment.sRunningWebviewContainer){
                                pauseWebView.onResume();
                            }
                        }
                        pdpCarousalPageAdapter.reloadVideo();
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    /**
     * Returns the indexes of the video entries. For example, [image, image, video, video] gives
     * [2, 3].
     */
    private ArrayList<Integer> getVideoPositions(ArrayList<PdpCarousalPageAdapter.AdapterData> carousalList) {
        ArrayList<Integer> positionList = new ArrayList<>();
        for (int i = 0; i < carousalList.size(); i++){
            if(!carousalList.get(i).isImage){
                positionList.add(i);
            }
        }
        return positionList;
    }

    /**
     * Returns null for a null collection. Otherwise it returns the image entries followed by the
     * video entries.
     */
    public ArrayList<PdpMediaSwipeAdapter.AdapterData> convertToAdapterModelForLargeImageCarousalForBundle(CollectionProductDetail collectionProductDetail) {
        if (collectionProductDetail != null) {
            String mainUrl = collectionProductDetail.getMainImageURL();
            List<String> imageUrls = collectionProductDetail.getImageUrls();

            ArrayList<PdpMediaSwipeAdapter.AdapterData> largeCarousalList = setUrlsMedia(imageUrls, mainUrl, true);


            String mainVideoUrl = collectionProductDetail.getMainVideoURL();
            List<String> videoUrls = collectionProductDetail.getVideoUrls();

            largeCarousalList.addAll(setUrlsMedia(videoUrls, mainVideoUrl, false));

            return largeCarousalList;

        }
        return null;
    }

    public ArrayList<PdpMediaSwipeAdapter.AdapterData> convertToAdapterModelForLargeImageCarousal(GenericProductDetail productDetail) {
        if (productDetail != null) {
            String mainUrl = productDetail.getMainImageURL();
            List<String> imageUrls = productDetail.getImageUrls();

            ArrayList<PdpMediaSwipeAdapter.AdapterData> largeCarousalList = setUrlsMedia(imageUrls, mainUrl, true);

            String mainVideoUrl = productDetail.getMainVideoURL();
            List<String> videoUrls = productDetail.getVideoUrls();

            largeCarousalList.addAll(setUrlsMedia(videoUrls, mainVideoUrl, false));

            return largeCarousalList;

        }
        return null;
    }

    /**
     * If the list is null, the result holds only the main URL, or nothing if that is null too.
     * Otherwise the main URL is inserted at index 0 of the caller's own list unless it is already
     * there. For example, urls [b, c] with main a give [a, b, c], and with main b give [b, c].
     */
    private ArrayList<PdpMediaSwipeAdapter.AdapterData> setUrlsMedia(List<String> imageOrVideoUrls, String mainImageOrVideoUrl, boolean isImage) {
        ArrayList<PdpMediaSwipeAdapter.AdapterData> arrayList = new ArrayList<>();
        if (imageOrVideoUrls == null) {
            if (mainImageOrVideoUrl != null) {
                arrayList.add(new PdpMediaSwipeAdapter.AdapterData(mainImageOrVideoUrl, isImage));
            }
        } else {
            if ((mainImageOrVideoUrl != null) && !imageOrVideoUrls.contains(mainImageOrVideoUrl)) {
                imageOrVideoUrls.add(0, mainImageOrVideoUrl);
            }
            for (String smallImages : imageOrVideoUrls) {
                arrayList.add(new PdpMediaSwipeAdapter.AdapterData(smallImages, isImage));
            }
        }
        return arrayList;
    }

    /**
     * Returns null for a null collection. Otherwise it returns images first, then videos, built by
     * setUrls.
     */
    public ArrayList<PdpCarousalPageAdapter.AdapterData> convertToAdapterModelForSmallImageCarousalForBundle(CollectionProductDetail collectionProductDetail) {
        if (collectionProductDetail != null && collectionProductDetail != null) {
            ArrayList<PdpCarousalPageAdapter.AdapterData> arrayList = new ArrayList<>();

            String mainUrl = collectionProductDetail.getMainImageURL();
            List<String> imageUrls = collectionProductDetail.getImageUrls();

            arrayList= setUrls(imageUrls,mainUrl,true);


            String mainVideoUrl = collectionProductDetail.getMainVideoURL();
            List<String> videoUrls = collectionProductDetail.getVideoUrls();

            arrayList.addAll(setUrls(videoUrls,mainVideoUrl,false));
                return arrayList;
            }
        return null;
    }

    /**
     * Same as the bundle version, but for any GenericProductDetail.
     */
    public ArrayList<PdpCarousalPageAdapter.AdapterData> convertToAdapterModelForSmallImageCarousal(GenericProductDetail productDetail) {
        if (productDetail != null && productDetail != null) {
            ArrayList<PdpCarousalPageAdapter.AdapterData> arrayList = new ArrayList<>();

            String mainUrl = productDetail.getMainImageURL();
            List<String> imageUrls = productDetail.getImageUrls();

            arrayList= setUrls(imageUrls,mainUrl,true);

            String mainVideoUrl = productDetail.getMainVideoURL();
            List<String> videoUrls = productDetail.getVideoUrls();

            arrayList.addAll(setUrls(videoUrls,mainVideoUrl,false));

            return arrayList;
        }
        return null;
    }

    /**
     * Same rules as setUrlsMedia, but builds small-carousel entries. It also prepends the main URL
     * to the passed list, so that list changes.
     */
    private ArrayList<PdpCarousalPageAdapter.AdapterData> setUrls(List<String> imageOrVideoUrls, String mainImageOrVideoUrl, boolean isImage) {
        ArrayList<PdpCarousalPageAdapter.AdapterData> arrayList = new ArrayList<>() ;
                if (imageOrVideoUrls == null) {
                    if (mainImageOrVideoUrl != null) {
                        arrayList.add(new PdpCarousalPageAdapter.AdapterData(mainImageOrVideoUrl, isImage));
                    }
                } else {
                    if ((mainImageOrVideoUrl != null) && !imageOrVideoUrls.contains(mainImageOrVideoUrl)) {
                        imageOrVideoUrls.add(0, mainImageOrVideoUrl);
                    }
                    for (String smallImages : imageOrVideoUrls) {
                        arrayList.add(new PdpCarousalPageAdapter.AdapterData(smallImages, isImage));
                    }
                }
                return arrayList;
    }

    /**
     * Takes the text after the first "&v=" and up to "%7C", then parses it as an int. The result
     * is built from the first three digits and the id. For example, "12345" gives "1/2/3/12345".
     */
    private String getVideoUrl(String brightCoveId) {
        String brightCoveUrl = null;
        String[] idParts = brightCoveId.split("&v=");
        // Without "&v=" the split gives one part, and the method returns null.
        if (idParts != null && idParts.length>1) {
            String videoId = idParts[1].split("%7C")[0];

            List<Integer> digits = new ArrayList<>();
            try {
                // Text that is not a number, or that does not fit in an int, throws
                // NumberFormatException. That is caught here, and the method returns null.
                collectDigits(Integer.parseInt(videoId), digits);
                // Ids with fewer than three digits, such as 42, give null.
                if (digits.size() > 0 && digits.size() >= 3) {
                    String folderNames = digits.get(0) + "/" + digits.get(1) + "/" + digits.get(2);
                    brightCoveUrl = folderNames + "/" + videoId;
                }
            } catch (NumberFormatException e) {
            }
        }
        return brightCoveUrl;
    }

    /**
     * Recurses before adding, so the digits come out most significant first. For example, 405
     * gives [4, 0, 5] and 0 gives [0].
     */
    private static void collectDigits(int n, List<Integer> digits) {
        if (n / 10 > 0) {
            collectDigits(n / 10, digits);
        }
        digits.add(n % 10);
    }

    /**
     * Opens the full-screen media fragment in place of container_fragment and puts it on the back
     * stack. It passes the large-media list and the pager's current index.
     */
    @Override
    public void onPageClick() {
        ProductImageFragment productImageFragment = new ProductImageFragment();
        Bundle fragmentBundle = new Bundle();
        fragmentBundle.putSerializable("imageDetails", mediaAdapterDataArrayList);
        fragmentBundle.putInt("currentPosition", mViewPager.getCurrentItem());
        productImageFragment.setArguments(fragmentBundle);
        FragmentManager fragmentManager = ((BaseActivity) context).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container_fragment, productImageFragment);
        fragmentTransaction.addToBackStack(FragmentsTags.PRODUCT_IMAGE_FRAGMENT);
        // commitAllowingStateLoss lets this run after the activity has saved its state, but the
        // transaction may be lost if that state is restored.
        fragmentTransaction.commitAllowingStateLoss();

    }

    /**
     * The adapter inserts the URL and returns its position.
     */
    public void addOrupdateCarouselItem(String videoUrl){
        // True only when the URL was not yet in the adapter, despite the name. Only then is the
        // large list given an entry at the same position, which keeps the two lists aligned.
        boolean isAlreadyAdded = !pdpCarousalPageAdapter.isUrlInAdapter(videoUrl);
        final int pos = pdpCarousalPageAdapter.insertData(videoUrl);
        infinitePagerAdapter.notifyDataSetChanged();
        if(isAlreadyAdded){
            mediaAdapterDataArrayList.add(pos,new PdpMediaSwipeAdapter.AdapterData(videoUrl,true));
        }
        // Handler() binds to the calling thread's looper, so this method must run on a looper
        // thread. Posting delays the page switch until after the pager has handled
        // notifyDataSetChanged.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                mViewPager.setCurrentItem(pos);
            }
        });
    }

    /**
     * Runs on each scroll of the host fragment. Once the pager's web view has loaded, it resumes
     * while any part of it is on screen and pauses otherwise. getLocalVisibleRect overwrites rect,
     * and the decision rests on its return value.
     */
    @Override
    public void onProductDetailFragmentScrollChange() {
        Rect rect = new Rect();
        if(productDetailFragment.getNestedScrollView() != null) {
            productDetailFragment.getNestedScrollView().getHitRect(rect);
            if(pdpCarousalPageAdapter != null && pdpCarousalPageAdapter.getWebView() != null && pdpCarousalPageAdapter.isWebViewLoaded) {
                if(pdpCarousalPageAdapter.getWebView().getLocalVisibleRect(rect))
                    pdpCarousalPageAdapter.getWebView().onResume();
                else
                    pdpCarousalPageAdapter.getWebView().onPause();
            }
        }
    }

    /**
     * When the web view has loaded and the scroll view exists, true reloads the web view and false
     * pauses it. Otherwise, if a web view exists, it is resumed whatever the flag.
     */
    public void playPauseVideo(boolean visibilityStatus){
        if(productDetailFragment.getNestedScrollView() != null && pdpCarousalPageAdapter != null && pdpCarousalPageAdapter.getWebView() != null && pdpCarousalPageAdapter.isWebViewLoaded) {
            if (visibilityStatus)
                pdpCarousalPageAdapter.getWebView().reload();
            else
                pdpCarousalPageAdapter.getWebView().onPause();
        }else if(pdpCarousalPageAdapter != null && pdpCarousalPageAdapter.getWebView() != null){
            pdpCarousalPageAdapter.getWebView().onResume();
        }
    }
}
