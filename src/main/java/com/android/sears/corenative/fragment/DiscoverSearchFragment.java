/*
 * Shows a list of category titles for a search string and opens category-scoped search results
 * when one is picked. The search string and category list come from the fragment's arguments and
 * are handed to a DiscoverSearchPresenter. The presenter builds the title adapter and passes it
 * back through setAdapter. navigateToSRP replaces the current screen with a SearchResultFragment
 * limited to the chosen category.
 */
package com.android.sears.corenative.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.Presenters.DiscoverSearchPresenter;
import com.android.sears.corenative.Presenters.Ipresenter.IDiscoverSearchPresenter;
import com.android.sears.corenative.adapters.search.DiscoverSearchTitleAdapter;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.modals.search.CategoryModel;
import com.android.sears.corenative.views.IDiscoverSearchView;
import com.dordavia.android.R;

import java.util.ArrayList;

public class DiscoverSearchFragment extends Fragment implements IDiscoverSearchView {
    /**
     * Stays null if the fragment was created without arguments. It is passed to the presenter as
     * it is.
     */
    private String mSearchString;
    private ArrayList<CategoryModel> mCategoryModelArrayList;
    private RecyclerView titleRecyclerView;
    private IDiscoverSearchPresenter iDiscoverSearchPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets this view and the host activity, so the host must be a BaseActivity.
        iDiscoverSearchPresenter = new DiscoverSearchPresenter(DiscoverSearchFragment.this, (BaseActivity) getActivity());
        Bundle bundle = getArguments();
        if(bundle!=null){
            mSearchString = bundle.getString("SearchString");
            mCategoryModelArrayList = bundle.getParcelableArrayList("CategoryList");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View discoverSearchLayout = inflater.inflate(R.layout.discover_search_landing_fragment, container, false);
        titleRecyclerView = discoverSearchLayout.findViewById(R.id.disc_cat_title_rc);
        // Runs after titleRecyclerView is found, so a setAdapter call from the presenter has a
        // view to fill.
        iDiscoverSearchPresenter.createPresenter(mSearchString, mCategoryModelArrayList);

        return discoverSearchLayout;
    }

    @Override
    public void setAdapter(DiscoverSearchTitleAdapter discoverSearchTitleAdapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        titleRecyclerView.setLayoutManager(layoutManager);
        titleRecyclerView.setAdapter(discoverSearchTitleAdapter);
    }

    @Override
    public void navigateToSRP(CategoryModel categoryModel) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        SearchResultFragment searchResultFragment = new SearchResultFragment();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Bundle bundle = new Bundle();
        bundle.putString("SearchString", mSearchString);
        bundle.putInt("SearchType", 0);
        bundle.putString("CatGroupId", categoryModel.getCatGroupId());
        bundle.putString("CatGroupPath", categoryModel.getCatGroupPath());
        bundle.putString("PageType", "keyword");
        bundle.putString("flow", "CategorySearch");
        bundle.putBoolean("searchWithInCategory", true);
        searchResultFragment.setArguments(bundle);

        fragmentTransaction.replace(R.id.container_fragment, searchResultFragment, FragmentsTags.SEARCH_RESULT_SCREEN);
        // Adding the replacement to the back stack lets the back key return to this title list.
        fragmentTransaction.addToBackStack(null);
        // Commits even after the activity has saved its state, at the cost of the transaction
        // being lost if that state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }


}
