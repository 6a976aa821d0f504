/*
 * Holds the product options of one order item: its order item and catalog entry ids, a count of
 * available options, and seventeen untyped lists. Callers fill the object through setters. Each
 * setter stores the given reference as is, so the object and the caller share one list, and later
 * changes by either are seen by both.
 */
package com.dordavia.android.common.action.productdetailsAction;

import java.util.*;

/**
 * Data of the ProductOptions responses and screens.
 */
public class ProductOptions {

	private String orderItemId;
	private String catEntryId;
	/**
	 * Stays 0 until set; nothing here ties it to the sizes of the lists below, so it can disagree
	 * with them.
	 */
	private int availableProductOptions;
	/**
	 * Raw ArrayList: no element type is checked, so any object can be stored, and readers must
	 * cast each element, getting a ClassCastException if a different type was put in.
	 */
	private ArrayList pAPCatEntry;
	private ArrayList pADesc;
	private ArrayList sPCatEntry;
	private ArrayList sDesc;
	private ArrayList raPCatEntry;
	private ArrayList raDesc;
	private ArrayList deluxePCatEntry;
	private ArrayList deluxeDesc;
	private ArrayList deluxeQuestionScimCode;
	private ArrayList deluxeCatGroupId;
	private ArrayList ppPCatEntry;
	private ArrayList ppDesc;
	private ArrayList inhaPCatEntry;
	private ArrayList inhaDesc;
	private ArrayList inDesc;
	private ArrayList haPCatEntry;
	private ArrayList haDesc;

	public void setOrderItemId(String orderItemId) {
		this.orderItemId = orderItemId;
	}

	public void setCatEntryId(String catEntryId) {
		this.catEntryId = catEntryId;
	}

	public void setAvailableProductOptions(int availableProductOptions) {
		this.availableProductOptions = availableProductOptions;
	}

	/**
	 * Every list setter keeps the caller's reference rather than a copy; passing null leaves the
	 * field null.
	 */
	public void setpAPCatEntry(ArrayList pAPCatEntry) {
		this.pAPCatEntry = pAPCatEntry;
	}

	public void setpADesc(ArrayList pADesc) {
		this.pADesc = pADesc;
	}

	public void setsPCatEntry(ArrayList sPCatEntry) {
		this.sPCatEntry = sPCatEntry;
	}

	public void setsDesc(ArrayList sDesc) {
		this.sDesc = sDesc;
	}

	public void setraPCatEntry(ArrayList raPCatEntry) {
		this.raPCatEntry = raPCatEntry;
	}

	public void setraDesc(ArrayList raDesc) {
		this.raDesc = raDesc;
	}

	public void setdeluxePCatEntry(ArrayList deluxePCatEntry) {
		this.deluxePCatEntry = deluxePCatEntry;
	}

	public void setdeluxeDesc(ArrayList deluxeDesc) {
		this.deluxeDesc = deluxeDesc;
	}

	public void setdeluxeQuestionScimCode(ArrayList deluxeQuestionScimCode) {
		this.deluxeQuestionScimCode = deluxeQuestionScimCode;
	}

	public void setdeluxeCatGroupId(ArrayList deluxeCatGroupId) {
		this.deluxeCatGroupId = deluxeCatGroupId;
	}

	public void setppPCatEntry(ArrayList ppPCatEntry) {
		this.ppPCatEntry = ppPCatEntry;
	}

	public void setppDesc(ArrayList ppDesc) {
		this.ppDesc = ppDesc;
	}

	public void setinhaPCatEntry(ArrayList inhaPCatEntry) {
		this.inhaPCatEntry = inhaPCatEntry;
	}

	public void setinhaDesc(ArrayList inhaDesc) {
		this.inhaDesc = inhaDesc;
	}

	public void setinDesc(ArrayList inDesc) {
		this.inDesc = inDesc;
	}

	public void sethaPCatEntry(ArrayList haPCatEntry) {
		this.haPCatEntry = haPCatEntry;
	}

	public void sethaDesc(ArrayList haDesc) {
		this.haDesc = haDesc;
	}
}
