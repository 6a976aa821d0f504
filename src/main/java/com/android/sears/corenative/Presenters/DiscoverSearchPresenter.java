/*
 * Presents discover-search results. createPresenter builds a click listener, hands it with the
 * search text and categories to a DiscoverSearchTitleAdapter, and gives that adapter to the view.
 * A click on a card or on its see-more link goes back to the view as a search-results navigation.
 * A product click opens the product detail screen directly, using the stored activity.
 */
package com.android.sears.corenative.Presenters;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Presenters.Ipresenter.IDiscoverSearchPresenter;
import com.android.sears.corenative.adapters.search.DiscoverSearchTitleAdapter;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.modals.search.CategoryItemModel;
import com.android.sears.corenative.modals.search.CategoryModel;
import com.android.sears.corenative.views.IDiscoverSearchView;

import java.util.ArrayList;

public class DiscoverSearchPresenter implements IDiscoverSearchPresenter {

    private IDiscoverSearchView iDiscoverSearchView;
    /**
     * Set by initListner, which createPresenter calls before building the adapter so the adapter
     * does not receive a null listener.
     */
    private DiscoverSearchTitleAdapter.IdiscoverSearchAdapterListner listner;
    private BaseActivity context;

    public DiscoverSearchPresenter(IDiscoverSearchView iDiscoverSearchView, BaseActivity context) {

        this.iDiscoverSearchView = iDiscoverSearchView;
        this.context = context;
    }

    @Override
    public void createPresenter(String searchString, ArrayList<CategoryModel> categoryModelArrayList) {

        initListner();
        // The input list is added twice, so 3 categories reach the adapter as 6 entries: a, b, c,
        // a, b, c.
        ArrayList<CategoryModel> mCategoryModelArrayList = new ArrayList<>();
        mCategoryModelArrayList.addAll(categoryModelArrayList);
        mCategoryModelArrayList.addAll(categoryModelArrayList);

        DiscoverSearchTitleAdapter adapter = new DiscoverSearchTitleAdapter(searchString, mCategoryModelArrayList, listner, context);

        iDiscoverSearchView.setAdapter(adapter);
    }

    private void initListner() {

        listner = new DiscoverSearchTitleAdapter.IdiscoverSearchAdapterListner() {
            @Override
            public void seeMoreClick(CategoryModel catName) {
                navigateToSRP(catName);
            }

            @Override
            public void cardClicked(CategoryModel categoryModel) {
                navigateToSRP(categoryModel);
            }

            @Override
            public void showPdp(CategoryItemModel categoryItemModel) {
                navigateToPdp(categoryItemModel);
            }
        };
    }

    /**
     * Function to navigate To PDP screen
     *
     * @param categoryItemModel
     */
    private void navigateToPdp(CategoryItemModel categoryItemModel) {
        String fullUrl;
        String categoryItemUrl = categoryItemModel.getUrl();
        // The URL must be non-empty, since its first character is read. One leading slash is
        // dropped before RoutingConstants.INDEX is prefixed, so "/p/1" and "p/1" give the same
        // full URL.
        if (String.valueOf(categoryItemUrl.charAt(0)).equalsIgnoreCase("/")) {
            fullUrl = RoutingConstants.INDEX + categoryItemUrl.substring(1);
        } else {
            fullUrl = RoutingConstants.INDEX + categoryItemUrl;
        }
        if (fullUrl.length() > 0) {
            ProductDetailFragment.showPdpScreen(context, categoryItemModel.getPartNumber(),
                    fullUrl, false, false);
        }
    }

    /**
     * Function to navigate to SRP screen
     *
     * @param categoryModel
     */
    private void navigateToSRP(CategoryModel categoryModel) {
        // Routing to search results is left to the view rather than done in the presenter.
        iDiscoverSearchView.navigateToSRP(categoryModel);
    }
}
