/*
 * One advanced filter: a key and the AdvancedFilterList entries offered under it; the list is held
 * and returned by reference and is null until set.
 */
package com.dordavia.android.common.action.searchAction;

import java.util.*;

/**
 * Data of the AdvFilterProd responses and screens.
 */
public class AdvFilterProd {

	private String filterKey;
	private ArrayList<AdvancedFilterList> filterListCont;

	public String getFilterKey() {
		return filterKey;
	}

	public void setFilterKey(String filterKey) {
		this.filterKey = filterKey;
	}

	public ArrayList<AdvancedFilterList> getFilterListCont() {
		return filterListCont;
	}

	public void setFilterListCont(ArrayList<AdvancedFilterList> filterListCont) {
		this.filterListCont = filterListCont;
	}
}
