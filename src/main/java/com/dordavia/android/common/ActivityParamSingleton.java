package com.dordavia.android.common;

import com.dordavia.android.common.action.searchAction.FetchVerticalSearchProd;
import com.dordavia.android.common.action.searchAction.SearchProdContainer;

import java.util.HashMap;
import java.util.TreeMap;

/**
 * Use this class whenever a class needs to be passed to an Activity
 * This would set the parameter to be accessed at any point throughout the application
 *
 */
public class ActivityParamSingleton {

	/**
	 * One process-wide instance carries objects between activities. Values stay until they are
	 * overwritten or the process ends.
	 */
	private static ActivityParamSingleton instance;

	private SearchProdContainer searchProdCont;

	private FetchVerticalSearchProd fetchVerticalProd;

	private TreeMap treeMapSingleton;

	private HashMap selectedFFMCenterMap;
	/**
	 * @return the treeMapSingleton
	 */
	public TreeMap getTreeMapSingleton() {
		return treeMapSingleton;
	}
	/**
	 * @param treeMapSingleton the treeMapSingleton to set
	 */
	public void setTreeMapSingleton(TreeMap treeMapSingleton) {
		this.treeMapSingleton = treeMapSingleton;
	}


	private ActivityParamSingleton() {

	}

	/**
	 * @return currentInstance
	 */
	public static ActivityParamSingleton getInstance() {
		// The instance is created lazily on the first call. There is no synchronization, so
		// callers are expected to be on one thread.
		if(instance==null) {
			instance = new ActivityParamSingleton();
		}
		return instance;
	}

	/**
	 * set searchProductContainer for passing it to different class
	 *
	 * @param searchProdCont
	 */
	public void setSearchProdCont(SearchProdContainer searchProdCont) {
		this.searchProdCont = searchProdCont;
	}

	/**
	 * Obtain searchproductcontainer for class
	 *
	 * @return SearchProdContainer
	 */
	public SearchProdContainer getSearchProdCont() {
		return this.searchProdCont;
	}

}
