/*
 * Lists categories that match a search. It reads the search string and category list from the
 * "SearchString" and "CategoryList" arguments, shows their count, and feeds them to a
 * CategorySearchAdapter in a RecyclerView. Tapping an item turns its URL into a routed path and
 * opens the product detail screen. Tapping view-more on a category replaces the container with a
 * SearchResultFragment that searches within that category's path, on the back stack. The screen
 * tag is pushed onto NavigationHelper's record in onCreate and popped in onDestroy.
 */
package com.android.sears.corenative.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.adapters.search.CategorySearchAdapter;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.modals.search.CategoryItemModel;
import com.android.sears.corenative.modals.search.CategoryModel;
import com.dordavia.android.R;

import java.util.ArrayList;

public class CategorySearchFragment extends Fragment {
    private String searchString;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).hideProgressBar();
        NavigationHelper.addbackStackRecord(FragmentsTags.SEARCH_RESULT_CATEGORY_SCREEN);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the tag record added in onCreate.
        NavigationHelper.popFromBackStack(FragmentsTags.SEARCH_RESULT_CATEGORY_SCREEN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_category, container, false);
        // The arguments must hold "CategoryList", since its size is read below without a null
        // check.
        Bundle bundle = getArguments();
        searchString = bundle.getString("SearchString");
        ArrayList catitems = bundle
                .getParcelableArrayList("CategoryList");
        TextView tv_count = (TextView) rootView.findViewById(R.id.tv_count);
        // The item count is formatted into the categorySearchCount string resource.
        tv_count.setText(getString(R.string.categorySearchCount, catitems.size()));
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.categoryRecyclerView);
        // Allows RecyclerView to skip re-measuring itself when the adapter's contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        CategorySearchAdapter adapter = new CategorySearchAdapter(getActivity(),searchString,catitems);
        adapter.setOnCategoryElementClickListener(new CategorySearchAdapter.IonCategoryElementClickListener() {
            @Override
            public void onItemClick(CategoryItemModel itemModel) {
                String inCategory;
                String itemUrl = itemModel.getUrl();
                // Strips a leading slash so the INDEX prefix is not followed by a doubled
                // separator. Both "/p/1" and "p/1" become INDEX + "p/1". An empty URL would throw
                // here, because charAt(0) is read first.
                if (String.valueOf(itemUrl.charAt(0)).equalsIgnoreCase("/")) {
                   inCategory = RoutingConstants.INDEX + itemUrl.substring(1);
                } else {
                    inCategory = RoutingConstants.INDEX + itemUrl;
                }
                if (inCategory != null
                        && inCategory.length() > 0) {
                    ProductDetailFragment.showPdpScreen(((BaseActivity) getActivity()),
                            null, inCategory, false, false);
                }
            }

            @Override
            public void onViewMoreClick(CategoryModel categoryModel) {
                FragmentManager fm = CategorySearchFragment.this.getActivity().getSupportFragmentManager();
                Fragment fragment = new SearchResultFragment();
                FragmentTransaction ft = fm.beginTransaction();
                Bundle bundle = new Bundle();
                bundle.putString("SearchString", searchString);
                // Builds the arguments the search result screen reads: the same search string, the
                // tapped category's path, and searchWithInCategory set so the search stays inside
                // that path.
                bundle.putInt("SearchType", 0);
                bundle.putString("CatGroupPath", categoryModel.getCatGroupPath());
                bundle.putString("PageType","keyword");
                bundle.putString("flow", "CategorySearch");
                bundle.putBoolean("searchWithInCategory",true);
                fragment.setArguments(bundle);
                ft.replace(R.id.container_fragment, fragment, FragmentsTags.SEARCH_RESULT_SCREEN);
                // Putting the replacement on the back stack lets Back return to this category
                // list.
                ft.addToBackStack(null);
                // Allows the commit even after the activity has saved its state, at the cost of
                // the transaction being lost if that state is later restored.
                ft.commitAllowingStateLoss();
            }
        });
        recyclerView.setAdapter(adapter);

        return rootView;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        // Hides the activity's app message each time this screen comes back to the foreground.
        super.onResume();
        ((MenuDrawerActivity) getActivity())
                .hideAppMessage();
    }

    @Override
    public void onPause() {
        super.onPause();

    }
}
