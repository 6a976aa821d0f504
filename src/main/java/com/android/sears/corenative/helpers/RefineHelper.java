/*
 * Turns refine selections into request parameters and restores selection flags on filter lists.
 * The reApply methods mark values and categories that match a previous selection by id or display
 * name, ignoring case. generateRefineParamsForDeals builds a map of "|"-joined values per filter
 * type plus a price range for the deals request, while generateRefineParams builds a "^kind|id"
 * string for search and resets the static mLastIndexMinPriceSpinner when no price part ends up in
 * it. The remaining methods collect filter ids or kinds in list order.
 */
package com.android.sears.corenative.helpers;

import com.android.sears.corenative.modals.search.AppliedFilters;
import com.android.sears.corenative.modals.search.SearchFilterValues;
import com.android.sears.corenative.modals.search.SearchFilters;
import com.android.sears.corenative.modals.search.SearchProductHierarchy;
import com.android.sears.corenative.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class RefineHelper {

	/**
	 * Static and shared with callers; reset to 0 here whenever the refine string ends up without a
	 * price part.
	 */
	public static int mLastIndexMinPriceSpinner = 0;
	
	/**
	 * Values are only set to selected, never cleared, so earlier selections stay marked.
	 */
	public static void reApplyAppliedFilters(ArrayList<AppliedFilters> mAppliedFilters, ArrayList<SearchFilters> mSearchFilters){
		if(mAppliedFilters != null && mAppliedFilters.size() > 0 && mSearchFilters != null){
			for(int i = 0; i<mAppliedFilters.size(); i++ ){
				
				for(int k= 0; k<mSearchFilters.size(); k++){
					
					if(mAppliedFilters.get(i).getKind().equalsIgnoreCase(mSearchFilters.get(k).getKind())){
						
						SearchFilterValues mSelectedValues = mAppliedFilters.get(i).getFilterValue();								
						ArrayList<SearchFilterValues> mSearchfilterValues = mSearchFilters.get(k).getValues();
						
						for(int j= 0; j< mSearchfilterValues.size(); j++){
							if(mSelectedValues.getId().equalsIgnoreCase(mSearchfilterValues.get(j).getId())){
								mSearchfilterValues.get(j).isSelected = true;
							}
						}
						
					}
				}
			}
		}
	}
	
	/**
	 * Every category whose display name matches, ignoring case, is marked, so duplicates are all
	 * selected.
	 */
	public static void reApplySelectedCategory(SearchProductHierarchy mSelectedCategory, ArrayList<SearchProductHierarchy> mSearchCategories ){
		if(mSelectedCategory != null && mSearchCategories != null){
			for(int i = 0; i<mSearchCategories.size(); i++ ){
				if(mSelectedCategory.getDisplayCategoryName().equalsIgnoreCase(
						mSearchCategories.get(i).getDisplayCategoryName())){
					mSearchCategories.get(i).isSelected = true;
				}
			}
		}
	}

	public static HashMap<String, String> generateRefineParamsForDeals(
			ArrayList<AppliedFilters> mAppliedFilters, String maxPrice,
			String minPrice) {

		ArrayList<String> depts = new ArrayList<>();
		ArrayList<String> categories = new ArrayList<>();
		ArrayList<String> brands = new ArrayList<>();
		ArrayList<String> events = new ArrayList<>();
		ArrayList<String> price = new ArrayList<>();
		ArrayList<String> seller = new ArrayList<>();
		HashMap<String, String> dealsFilterParams = new HashMap<>();

		// Both prices must be non-null. The sentinels become bounds, so "$0" and "$2000+" give 0
		// and 100000, while "$50" and "$200" give price=50-200.
		if (minPrice.equalsIgnoreCase("$0")) {
			minPrice = "0";
		} else {
			minPrice = minPrice.replace("$", "");
		}

		if (maxPrice.equalsIgnoreCase("$2000+")) {
			maxPrice = "100000";
		} else {
			maxPrice = maxPrice.replace("$", "");
		}

		if (minPrice != null && maxPrice != null) {
			// Reference comparison: it matches when the lines above assigned the literals, so the
			// full default range adds no price entry.
			if (!(minPrice == "0" && maxPrice == "100000"))
				dealsFilterParams.put("price", minPrice + "-" + maxPrice);
		}

		// Values are grouped per type; a price filter replaces the range put above, since
		// HashMap.put overwrites the key.
		if (mAppliedFilters != null && mAppliedFilters.size() > 0) {
			for (int i = 0; i < mAppliedFilters.size(); i++) {
				AppliedFilters appliedFilter = mAppliedFilters.get(i);
				if (appliedFilter.getFilterType().equalsIgnoreCase("department")) {
					depts.add(appliedFilter.getDealsFilterValue().getLabel());
				}
				if (appliedFilter.getFilterType().equalsIgnoreCase("category")) {

					categories.add(appliedFilter.getDealsFilterValue().getLabel());
				}

				if (appliedFilter.getFilterType().equalsIgnoreCase("brand")
						|| appliedFilter.getFilterType().equalsIgnoreCase("brandname")) {
					brands.add(appliedFilter.getDealsFilterValue().getLabel());
				}

				if (appliedFilter.getFilterType().equalsIgnoreCase("event")
						|| appliedFilter.getFilterType().equalsIgnoreCase("sys_event_ss")) {
					events.add(appliedFilter.getDealsFilterValue().getLabel());
				}

				if (appliedFilter.getFilterType().equalsIgnoreCase("seller")) {
					seller.add(appliedFilter.getDealsFilterValue().getLabel());
				}

				if (appliedFilter.getFilterType().equalsIgnoreCase("price")) {
					price.add(appliedFilter.getDealsFilterValue().getLabel());
				}

			}

			String deptString = generateQueryParam(depts);
			String catString = generateQueryParam(categories);
			String brandString = generateQueryParam(brands);
			String eventString = generateQueryParam(events);
			String sellerString = generateQueryParam(seller);
			String priceString = generateQueryParam(price);

			if (deptString != null && !deptString.isEmpty())
				dealsFilterParams.put("department", deptString);
			if (catString != null && !catString.isEmpty())
				dealsFilterParams.put("category", catString);
			if (brandString != null && !brandString.isEmpty())
				dealsFilterParams.put("brand", brandString);
			if (eventString != null && !eventString.isEmpty())
				dealsFilterParams.put("event", eventString);
			if (priceString != null && !priceString.isEmpty())
				dealsFilterParams.put("price", priceString);
			if (sellerString != null && !sellerString.isEmpty())
				dealsFilterParams.put("seller", sellerString);
		}
		return dealsFilterParams;
	}

	/**
	 * An empty or null list gives "", which the callers skip.
	 */
	public static String generateQueryParam(ArrayList<String> appFilters) {
		// Joins the values with "|"
		String end = "";

		if (appFilters != null && appFilters.size() > 0) {
			for (int i = 0; i < appFilters.size(); i++) {
				String value = appFilters.get(i);
				if (i == 0) {
					end = value;
				} else {
					end = end + "|" + value;
				}
			}

		}
		return end;
	}

	/**
	 * mAppliedFilters must be non-null and is changed in place: unselected filters are removed,
	 * and a Price filter too when either price is given. Parts are "^kind|id" and consecutive
	 * filters of the same kind append "|id", so [Brand a, Brand b, Color red] gives
	 * "^Brand|a|b^Color|red"; the list should be grouped by kind.
	 */
	public static String generateRefineParams(final List<AppliedFilters> mAppliedFilters,
			int mSelectedUserRating, String maxPrice, String minPrice) {

		String end = "";
		// Remove unselected filters
		Iterator<AppliedFilters> iterator = mAppliedFilters.iterator();
		while (iterator.hasNext()) {
			if(!iterator.next().getFilterValue().isSelected) {
				iterator.remove();
			}
		}

		if (mAppliedFilters != null && mAppliedFilters.size() > 0) {
			for (int i = 0; i < mAppliedFilters.size(); i++) {

				// Category and User Ratings are not sent from the list; the rating is appended
				// from mSelectedUserRating below.
				if (!mAppliedFilters.get(i).getKind().equalsIgnoreCase("Category") && !mAppliedFilters.get(i).getKind().equalsIgnoreCase("User Ratings")) {

					if (i != 0 && mAppliedFilters.get(i).getKind().equalsIgnoreCase(mAppliedFilters.get(i-1).getKind())) {
						end = end + "|" + mAppliedFilters.get(i).getFilterValue().getId();
					} else {
						// A listed Price filter is skipped when either price is given, because the
						// range below replaces it; contains uses AppliedFilters equality.
						if (mAppliedFilters.contains(new AppliedFilters("Price"))	&& mAppliedFilters.get(i).getKind().equalsIgnoreCase("Price")) {
							if (!(minPrice == null && maxPrice == null)) {
								continue;
							}
						}
						if(mAppliedFilters.get(i).getFilterValue().isSelected) {
							end = end + "^" + mAppliedFilters.get(i).getKind()+ "|" + mAppliedFilters.get(i).getFilterValue().getId();
						}
					}
				}
			}

			Logger.e("Selected filter params " + end);
		}
		// -1 means no rating was chosen.
		if (mSelectedUserRating != -1) {
			end = end + "^" + "User Ratings" + "|" + mSelectedUserRating;
		}
		// Missing bounds take the sentinels and only non-default bounds add a part, e.g. "$25" to
		// "$100" gives "^Price|25$-100", "$25" alone gives "^Price|25$-100000", "$100" alone gives
		// "^Price|0$-100", and both defaults add nothing.
		if (minPrice != null || maxPrice != null) {
			if (mAppliedFilters.contains(new AppliedFilters("Price")) ) {
				mAppliedFilters.remove(mAppliedFilters.indexOf(new AppliedFilters("Price")));
			}
			if (minPrice == null) minPrice = "$0";
			if (maxPrice == null) maxPrice = "$2000+";

			if (!minPrice.equalsIgnoreCase("$0") && !maxPrice.equalsIgnoreCase("$2000+"))
			{
				end = end + "^" + "Price" + "|" + minPrice.replace("$", "") + "$" + "-" + maxPrice.replace("$", "");
			}
			else if (!minPrice.equalsIgnoreCase("$0"))
			{
				end = end + "^" + "Price" + "|" + minPrice.replace("$", "") + "$" + "-" + "100000";
			}
			else if (!maxPrice.equalsIgnoreCase("$2000+"))
			{
				end = end + "^" + "Price" + "|" + "0$" + "-" + maxPrice.replace("$", "") ;
			}
		}
		if ((end != null) && (!(end.contains("Price")))) {
			mLastIndexMinPriceSpinner = 0;
		}
		return end;
	}

	/**
	 * One entry per filter in list order; null or empty input gives an empty list.
	 */
	public static ArrayList<String> getAppliedFilterIds(ArrayList<AppliedFilters> mAppliedFilters) {
		ArrayList<String> filterIds = new ArrayList<String>();
		if (mAppliedFilters != null && mAppliedFilters.size() > 0) {
			for(AppliedFilters mAppliedFilter : mAppliedFilters){
				filterIds.add(mAppliedFilter.getId());
			}
		}
		return filterIds;
	}

	/**
	 * Kinds are added in list order with duplicates kept, one per filter.
	 */
	public static ArrayList<String> getAppliedFilterKindForAll(ArrayList<AppliedFilters> mAppliedFilters) {
		ArrayList<String> filterKindsTrackForAll=new ArrayList<>();
		if(mAppliedFilters!=null && mAppliedFilters.size()>0) {
			for (AppliedFilters appliedFilters: mAppliedFilters
					) {
				filterKindsTrackForAll.add(appliedFilters.getKind());
			}
		}
		return filterKindsTrackForAll;
	}
}
