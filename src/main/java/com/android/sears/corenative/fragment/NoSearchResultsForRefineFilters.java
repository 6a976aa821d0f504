package com.android.sears.corenative.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.adapters.search.AppliedFiltersListAdapter;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.helpers.RefineHelper;
import com.android.sears.corenative.helpers.SearchHelper;
import com.android.sears.corenative.modals.search.AppliedFilters;
import com.android.sears.corenative.utils.CertonaUtil;
import com.dordavia.android.R;

import java.util.ArrayList;

/**
 * Shown when refine filters leave no results. It lists the applied filters so one can be removed
 * or all cleared, and then the search runs again.
 */
public class NoSearchResultsForRefineFilters extends Fragment implements View.OnClickListener {
	
	public static final String TAG = "NoSearchResultsForRefineFilters";
	private RecyclerView 	mNoResultsRecyclerView;
	private ArrayList<AppliedFilters> mAppliedFilters;
	private String mSearchString;
	private String mCatGrpPath;
	private String mSelectedMinPrice;
	private String mSelectedMaxPrice;
	private String mSelectedSortedBy;
	private String pageType;
	private Activity mContext;
	private int searchType;
	private String catGroupId;
	private String parentCatGroupPath,flow;
	private int userRating;

	/**
	 * Attach(). Called when the fragment is attached to FragmentManager.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Create(). Create the fragment.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        CertonaUtil.fireNoSearchDataCollectionUrl(getActivity());

		Bundle bundle = getArguments();
		
		// This list is changed in place as filters are removed, and the adapter shows the same
		// list.
		mAppliedFilters = (ArrayList<AppliedFilters>) bundle.getSerializable("appliedFilters");
		mSearchString = bundle.getString("SearchString");
		mCatGrpPath = bundle.getString("CatGroupPath");
		mSelectedMaxPrice = bundle.getString("SelectedMaxPrice");
		mSelectedMinPrice = bundle.getString("SelectedMinPrice");
		mSelectedSortedBy = bundle.getString("SelectedSortedBy");
		pageType = bundle.getString("PageType");
		// Bundle.getInt gives 0 when the key is absent, and so does SearchType below.
		userRating = bundle.getInt("SelectedUserRating");
		//for category search
		catGroupId = bundle.getString("CatGroupId");
		parentCatGroupPath = bundle.getString("ParentCatGroupPath");
		searchType = bundle.getInt("SearchType");
		flow = bundle.getString("flow");
		mContext = getActivity();
		// Paired with popFromBackStack(TAG) in onDestroy.
		NavigationHelper.addbackStackRecord(TAG);
	}

	/**
	 * CreateView(). Create and return the view hierarchy associated with the fragment.
	 */

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view =  inflater.inflate(R.layout.no_results_for_refine_filters, container, false);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
		//Empty recycler view with applied filters
		mNoResultsRecyclerView = (RecyclerView) view.findViewById(R.id.appliedFiltersList);
		mNoResultsRecyclerView.setLayoutManager(mLayoutManager);
		//clear all button
		Button btnClearAll = (Button) view.findViewById(R.id.btnClearAllFilters);
		btnClearAll.setOnClickListener(this);

		final AppliedFiltersListAdapter appliedFiltersListAdapter = new AppliedFiltersListAdapter(TAG, mAppliedFilters, mContext , false);
		appliedFiltersListAdapter.setOnItemClickListener(new AppliedFiltersListAdapter.IOnItemClickListener() {
			@Override
			public void onItemClick(View itemView, final int pos) {
				if(mAppliedFilters.size() <= pos)
					return;

				// The removal changes the list the adapter holds, so the adapter is told to
				// redraw.
				AppliedFilters filter =  mAppliedFilters.remove(pos);//item removed from list

				//category group path should update with parent category to fetch top level category
				appliedFiltersListAdapter.notifyDataSetChanged();
				// Removing a category filter widens the search back to the parent path. Removing a
				// rating filter resets the rating to -1.
				if(filter.getKind().equalsIgnoreCase("Category")){
					mCatGrpPath = parentCatGroupPath;
				}else if(filter.getKind().equalsIgnoreCase("User Ratings")){
					userRating = -1;
				}

				// Removing the last filter behaves like Clear All.
				if(mAppliedFilters != null && mAppliedFilters.size() == 0){
					onClearAll();
				}
				else {
					// Built from the filters left after the removal.
					String filterParams = RefineHelper.generateRefineParams(mAppliedFilters, userRating, mSelectedMaxPrice, mSelectedMinPrice);

					// Old search and no-result entries are popped first, so Back doesn't return to
					// stale screens. The pops are queued before the replace below.
					popStackedFrgaments();

					//navigate to search results page
					SearchResultFragment searchResultFragment = new SearchResultFragment();
					Bundle bundle = new Bundle();
					bundle.putString("SearchString", mSearchString);
					bundle.putString("CatGroupPath", mCatGrpPath);
					bundle.putString("CatGroupId", catGroupId);
					bundle.putString("filterParams", filterParams);
					bundle.putString("SelectedMaxPrice", mSelectedMaxPrice);
					bundle.putString("SelectedMinPrice", mSelectedMinPrice);
					bundle.putString("SelectedSortedBy", mSelectedSortedBy);
					bundle.putString("PageType", pageType);
					bundle.putSerializable("appliedFilters", mAppliedFilters);
					// The refined search is always sent as type 1, whatever type this screen
					// received.
					bundle.putInt("SearchType", 1);
					bundle.putBoolean("isRefine", true);
					bundle.putBoolean("haveFilters", true);
					bundle.putString("flow",flow);
					bundle.putInt("SelectedUserRating", userRating);
					
					searchResultFragment.setArguments(bundle);
					FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
					FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
					fragmentTransaction.replace(R.id.container_fragment, searchResultFragment,FragmentsTags.SEARCH_RESULT_SCREEN);
					// This name matches one popped in popStackedFrgaments, so the next refine
					// round removes this entry.
					fragmentTransaction.addToBackStack("SearchResultFragment");
					// Commits even after state is saved. The transaction can be lost if the
					// activity is restored.
					fragmentTransaction.commitAllowingStateLoss();
				}
			}
		});

		mNoResultsRecyclerView.setAdapter(appliedFiltersListAdapter);
		return view;
	}

	/**
	 * Each named entry is popped together with everything above it. A name not on the stack pops
	 * nothing.
	 */
	private void popStackedFrgaments() {
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentManager.popBackStack("SearchResultFragment",
				FragmentManager.POP_BACK_STACK_INCLUSIVE);
		fragmentManager.popBackStack("CategorySearchFragment",
				FragmentManager.POP_BACK_STACK_INCLUSIVE);
		fragmentManager.popBackStack("NoSearchResultFragment",
				FragmentManager.POP_BACK_STACK_INCLUSIVE);
		fragmentManager.popBackStack("NoSearchResultsForRefineFilters",
				FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	/**
	 * ActivityCreated(). Called when the activity's onCreate() method has returned.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Start(). Called when the fragment is visible to the user.
	 */
	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Resume(). Called when the fragment is visible to the user and
	 * actively running.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Pause(). Called when the Fragment is no longer resumed.  This is generally
	 * tied to Activity.onPause of the containing Activity's lifecycle.
	 */
	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Stop(). Called when the Fragment is no longer started.  This is generally
	 * tied to Activity.onStop of the containing Activity's lifecycle.
	 */
	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Destroy the view. Called when the fragment's view is removed; releases held references.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mNoResultsRecyclerView = null;
	}

	/**
	 * Destroy(). Called when the Fragment is no longer in use.  This is
	 * called after onStop() and before onDetach().
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		mAppliedFilters = null;
		mCatGrpPath = null;
		mContext = null;
		mSearchString = null;
		mSelectedMaxPrice = null;
		mSelectedMinPrice = null;
		mSelectedSortedBy = null;
		NavigationHelper.popFromBackStack(TAG);
	}

	/**
	 * Detach(). Called when the fragment is no longer attached to it's activity.  This
	 * is called after onDestroy().
	 */
	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onClick(View view) {
		// Filters are removed one at a time, so the category and rating resets apply as for a
		// single removal.
		if(view.getId() == R.id.btnClearAllFilters) {
			if(mAppliedFilters!=null){
				while(!mAppliedFilters.isEmpty()){
					AppliedFilters filter =  mAppliedFilters.remove(0);
					if(filter.getKind().equalsIgnoreCase("Category")){
						mCatGrpPath = parentCatGroupPath;
					}else if(filter.getKind().equalsIgnoreCase("User Ratings")){
						userRating=-1;
					}
				}
				// Runs only when the filter list is non-null.
				onClearAll();
			}
		}
	}

	/**
	 * Reruns the search without filters. Category flow reuses the path and sort. Without a
	 * catGroupId it runs a text search. With one, it uses the text if there is any, otherwise the
	 * category id.
	 */
	private void onClearAll(){
		if(flow!=null && "CategorySearch".equalsIgnoreCase(flow)){
			boolean isNearestStore = false;
			// mTabId is static on BaseActivity, and a null value counts as not NearestStore.
			if (BaseActivity.mTabId != null && BaseActivity.mTabId.equalsIgnoreCase("NearestStore")) {
				isNearestStore = true;
			}
            ((BaseActivity)getActivity()).showSearchResultFragment(mSearchString,mCatGrpPath,searchType,pageType,mSelectedSortedBy,flow,null,isNearestStore,null);
            return;
        }
		if(catGroupId==null) {
			((BaseActivity)getActivity()).showSearchResultFragment(mSearchString);
			return;
		}else if(mSearchString!=null && !mSearchString.isEmpty()) {
			((BaseActivity)getActivity()).showSearchResultFragment(mSearchString);
		}else{
			SearchHelper.showSearchFragmentForParams(((BaseActivity)getActivity()), "", catGroupId, null, null, null, false, false, null, null);
		}
	}
}
