/*
 * Shows a review's images and videos in a full-screen dialog. It starts with a two-column grid and
 * switches to a pager when an item is clicked. onCreateView reads the Review from the arguments
 * that newInstance set. The presenter merges the review's images and videos into one list, which
 * goes to the grid adapter with this fragment as callback. The visibility of gridImg serves as the
 * mode flag. showViewPager and hideViewPager toggle it together with the pager and grid, and the
 * go-back control reads it to choose between returning to the grid and dismissing.
 */
package com.android.sears.corenative.fragment.ratings_review;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.sears.corenative.modals.pdp.reviewrating.ImageAndVideoData;
import com.android.sears.corenative.modals.pdp.reviewrating.Review;
import com.dordavia.android.R;

import java.util.ArrayList;

public class ImagesAndVideosGridDialogFragment extends DialogFragment implements View.OnClickListener, ReviewContract {
    Review review;
    RecyclerView recyclerView;
    RatingsAndReviewPresenter ratingsAndReviewPresenter;
    TextView headerText;
    ImageView gridImg;
    ViewPager viewPager;

    /**
     * The review is stored under the key "review", which onCreateView reads back, so it survives
     * fragment re-creation.
     */
    public static ImagesAndVideosGridDialogFragment newInstance(Review review) {
        ImagesAndVideosGridDialogFragment imagesAndVideosGridDialogFragment = new ImagesAndVideosGridDialogFragment();
        final Bundle args = new Bundle();
        args.putSerializable("review", review);
        imagesAndVideosGridDialogFragment.setArguments(args);

        return imagesAndVideosGridDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the dialog without a frame, using the app's OffersTheme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.OffersTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ratings_and_reviews_image_grid, container, false);

        Bundle bundle = getArguments();
        // Without arguments, review stays null and is still passed to the presenter and the
        // adapter below.
        if (bundle != null && bundle.containsKey("review")) {
            review = (Review) bundle.getSerializable("review");
        }
        ratingsAndReviewPresenter = new RatingsAndReviewPresenter(getActivity());
        headerText = (TextView) rootView.findViewById(R.id.page_header);
        gridImg = (ImageView) rootView.findViewById(R.id.rr_grid);
        // Grid mode is the starting state: gridImg and the pager stay hidden until an item click.
        gridImg.setVisibility(View.GONE);
        TextView goBack = (TextView) rootView.findViewById(R.id.go_back);
        goBack.setOnClickListener(this);

        viewPager = (ViewPager) rootView.findViewById(R.id.img_view_pager);
        viewPager.setVisibility(View.GONE);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.image_grid_recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        ArrayList<ImageAndVideoData> containerList = ratingsAndReviewPresenter.combineImgAndVideoData(review);
        // The adapter gets this fragment as its ReviewContract, whose onItemClick and
        // setPageHeader are implemented here.
        ImageGridAdapter imageGridAdapter = new ImageGridAdapter(getActivity(), review, containerList, this);
        recyclerView.setAdapter(imageGridAdapter);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                // A visible gridImg means the pager is showing, so the first press returns to the
                // grid and a second press dismisses the dialog.
                if (gridImg.getVisibility() == View.VISIBLE) {
                    hideViewPager();
                } else {
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void onItemClick(ArrayList<ImageAndVideoData> containList) {
        // Switches to pager mode before the new adapter is attached.
        showViewPager();
        ArrayList<ImageAndVideoData> sampleList = new ArrayList<>();
        ImageAndVideoData imageAndVideoData0 = new ImageAndVideoData();
        imageAndVideoData0.setType("Image");
        imageAndVideoData0.setCaption("this is a sample test image");
        imageAndVideoData0.setUrl("http://cdn.example/rpx/i/s/i/spin/10009257/prod_1360123512");
        sampleList.add(imageAndVideoData0);

        ImageAndVideoData imageAndVideoData1 = new ImageAndVideoData();
        imageAndVideoData1.setType("Image");
        imageAndVideoData1.setCaption("this is a sample test image ");
        imageAndVideoData1.setUrl("http://cdn.example/rpx/i/s/i/spin/image/spin_prod_191199701");
        sampleList.add(imageAndVideoData1);

        ImageAndVideoData imageAndVideoData = new ImageAndVideoData();
        imageAndVideoData.setType("Video");
        imageAndVideoData.setCaption("this is a sample video ");
        imageAndVideoData.setUrl("http://cdn.example/rpx/i/s/i/spin/image/spin_prod_191199701");
        sampleList.add(imageAndVideoData);
        // The pager adapter also receives this fragment as its ReviewContract.
        ImagePagerAdapter adapter = new ImagePagerAdapter(getActivity(), sampleList, this);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void setPageHeader(String s) {
        headerText.setText(s);
    }

    private void showViewPager() {
        viewPager.setVisibility(View.VISIBLE);
        gridImg.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    private void hideViewPager() {
        viewPager.setVisibility(View.GONE);
        gridImg.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Restores the grid header, because setPageHeader may have replaced it while the pager was
        // shown.
        headerText.setText(getString(R.string.review_images_and_videos));
    }

}
