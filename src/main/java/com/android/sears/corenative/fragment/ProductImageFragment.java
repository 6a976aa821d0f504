/*
 * Shows a product's media as a full-size ViewPager with a horizontal RecyclerView thumbnail strip,
 * and both views are fed the same list taken from the fragment arguments. onCreate reads the
 * arguments. onCreateView builds the views, calls setMedia to attach both adapters, and then keeps
 * the strip in step with the pager as pages scroll or are selected. Paging onto an image pauses
 * every WebView in the shared static list, paging onto anything else resumes them, and backPressed
 * destroys them all and pops the back stack. The pager is held in a static field, which
 * onDestroyView clears only while it is still this fragment's pager.
 */
package com.android.sears.corenative.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.corenative.adapters.pdp.PdpMediaRecyclerAdapter;
import com.android.sears.corenative.adapters.pdp.PdpMediaSwipeAdapter;
import com.android.sears.corenative.customviews.PdpMediaExtendedViewPager;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.dordavia.android.R;

import java.util.ArrayList;

public class ProductImageFragment extends Fragment {
    RecyclerView recyclerView;
    PdpMediaSwipeAdapter pdpMediaSwipeAdapter;
    PdpMediaRecyclerAdapter recyclerAdapter;
    ArrayList<PdpMediaSwipeAdapter.AdapterData> adapterDataArrayList;
    /**
     * Shared by every instance and created in the first onCreate. WebViews listed here are paused on image
     * pages, resumed on other pages and destroyed in backPressed.
     */
    public static ArrayList<WebView> sRunningWebviewContainer;
    int position;

    private GenericProductDetail productDetail = null;

    public ProductImageFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.product_media_fragment, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // This must be assigned before setMedia, which sets its adapter. viewPager is the static
        // field declared further down.
        viewPager = (PdpMediaExtendedViewPager) view.findViewById(R.id.viewPager);

        setMedia();
        // Runs after setMedia because the pager needs its adapter before a starting page can be
        // chosen. position comes from the currentPosition argument.
        viewPager.setCurrentItem(position);

        InitialOfferActivity.mLMsgContainer.setVisibility(View.GONE);

        // Captured once here, so onPageSelected checks its bounds against the list size as it was
        // when the view was created.
        final int count = adapterDataArrayList.size();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // position is the page currently at the left edge of the scroll, so the thumbnail
                // strip follows the swipe while it is still in progress.
                layoutManager.scrollToPosition(position);

                if (pdpMediaSwipeAdapter != null && pdpMediaSwipeAdapter.getUrls().size() > 0) {
                    // The isImage flag of that one page applies to all running WebViews at once.
                    // An image page pauses every one of them, and any other kind of page resumes
                    // every one of them.
                    if (pdpMediaSwipeAdapter.getUrls().get(position).isImage) {
                        if (sRunningWebviewContainer != null && sRunningWebviewContainer.size() > 0) {
                            for (WebView webview : sRunningWebviewContainer) {
                                webview.onPause();
                            }
                        }
                    } else {
                        if (sRunningWebviewContainer != null && sRunningWebviewContainer.size() > 0) {
                            for (WebView webview : sRunningWebviewContainer) {
                                webview.onResume();
                            }
                        }

                    }

                }

            }

            @Override
            public void onPageSelected(int position) {
                if (position < count) {
                    layoutManager.scrollToPosition(position);
                    recyclerAdapter.setSelectedPosition(position);
                    // A holder exists only for a thumbnail that is currently laid out. That holder
                    // is rebound directly so its selected state shows at once, and an off-screen
                    // thumbnail has no holder to rebind here.
                    if (recyclerView.findViewHolderForAdapterPosition(position) != null) {
                        recyclerAdapter.onBindViewHolder((PdpMediaRecyclerAdapter.ViewHolder)
                                recyclerView.findViewHolderForAdapterPosition(position), position);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sRunningWebviewContainer == null) {
            sRunningWebviewContainer = new ArrayList<>();
        }
        // Requires arguments holding a serializable list under imageDetails and an int under
        // currentPosition. A missing currentPosition gives 0.
        Bundle b = getArguments();
        adapterDataArrayList = (ArrayList<PdpMediaSwipeAdapter.AdapterData>) b.getSerializable("imageDetails");
        position = b.getInt("currentPosition");
    }


    public void setMedia() {
        // Both adapters receive the same list object, and the thumbnail adapter also gets the
        // starting position.
        pdpMediaSwipeAdapter = new PdpMediaSwipeAdapter(getActivity(), adapterDataArrayList);
        recyclerAdapter = new PdpMediaRecyclerAdapter(getActivity(), adapterDataArrayList, position);
        viewPager.setAdapter(pdpMediaSwipeAdapter);
        recyclerView.setAdapter(recyclerAdapter);


    }

    @Override
    public void onDestroyView() {
        // The static viewPager may already belong to a newer instance, so it is cleared only when
        // it is still the pager inside this fragment's view.
        if (getView() != null && viewPager == getView().findViewById(R.id.viewPager)) {
            viewPager = null;
        }
        super.onDestroyView();
    }

    public static PdpMediaExtendedViewPager viewPager;

    public void backPressed() {


        if (sRunningWebviewContainer != null && sRunningWebviewContainer.size() > 0) {
            for (WebView viewInWebContainer : sRunningWebviewContainer) {

                // Each destroy is wrapped separately so one failing WebView does not stop the
                // others from being destroyed. Clearing the list afterwards stops the page
                // listener from pausing or resuming the destroyed views.
                try {
                    viewInWebContainer.destroy();
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
            sRunningWebviewContainer.clear();

        }

        getActivity().getSupportFragmentManager().popBackStack();


    }


}
