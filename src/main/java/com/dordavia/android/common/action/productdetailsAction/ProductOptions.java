package com.dordavia.android.common.action.productdetailsAction;

import java.util.*;

/**
 * Data of the ProductOptions responses and screens.
 */
public class ProductOptions {

	private String orderItemId;
	private String catEntryId;
	private int availableProductOptions;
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

	public String getOrderItemId() {
		return orderItemId;
	}

	public void setOrderItemId(String orderItemId) {
		this.orderItemId = orderItemId;
	}

	public String getCatEntryId() {
		return catEntryId;
	}

	public void setCatEntryId(String catEntryId) {
		this.catEntryId = catEntryId;
	}

	public int getAvailableProductOptions() {
		return availableProductOptions;
	}

	public void setAvailableProductOptions(int availableProductOptions) {
		this.availableProductOptions = availableProductOptions;
	}

	public ArrayList getPAPCatEntry() {
		return pAPCatEntry;
	}

	public void setpAPCatEntry(ArrayList pAPCatEntry) {
		this.pAPCatEntry = pAPCatEntry;
	}

	public ArrayList getPADesc() {
		return pADesc;
	}

	public void setpADesc(ArrayList pADesc) {
		this.pADesc = pADesc;
	}

	public ArrayList getSPCatEntry() {
		return sPCatEntry;
	}

	public void setsPCatEntry(ArrayList sPCatEntry) {
		this.sPCatEntry = sPCatEntry;
	}

	public ArrayList getSDesc() {
		return sDesc;
	}

	public void setsDesc(ArrayList sDesc) {
		this.sDesc = sDesc;
	}

	public ArrayList getRaPCatEntry() {
		return raPCatEntry;
	}

	public void setraPCatEntry(ArrayList raPCatEntry) {
		this.raPCatEntry = raPCatEntry;
	}

	public ArrayList getRaDesc() {
		return raDesc;
	}

	public void setraDesc(ArrayList raDesc) {
		this.raDesc = raDesc;
	}

	public ArrayList getDeluxePCatEntry() {
		return deluxePCatEntry;
	}

	public void setdeluxePCatEntry(ArrayList deluxePCatEntry) {
		this.deluxePCatEntry = deluxePCatEntry;
	}

	public ArrayList getDeluxeDesc() {
		return deluxeDesc;
	}

	public void setdeluxeDesc(ArrayList deluxeDesc) {
		this.deluxeDesc = deluxeDesc;
	}

	public ArrayList getDeluxeQuestionScimCode() {
		return deluxeQuestionScimCode;
	}

	public void setdeluxeQuestionScimCode(ArrayList deluxeQuestionScimCode) {
		this.deluxeQuestionScimCode = deluxeQuestionScimCode;
	}

	public ArrayList getDeluxeCatGroupId() {
		return deluxeCatGroupId;
	}

	public void setdeluxeCatGroupId(ArrayList deluxeCatGroupId) {
		this.deluxeCatGroupId = deluxeCatGroupId;
	}

	public ArrayList getPpPCatEntry() {
		return ppPCatEntry;
	}

	public void setppPCatEntry(ArrayList ppPCatEntry) {
		this.ppPCatEntry = ppPCatEntry;
	}

	public ArrayList getPpDesc() {
		return ppDesc;
	}

	public void setppDesc(ArrayList ppDesc) {
		this.ppDesc = ppDesc;
	}

	public ArrayList getInhaPCatEntry() {
		return inhaPCatEntry;
	}

	public void setinhaPCatEntry(ArrayList inhaPCatEntry) {
		this.inhaPCatEntry = inhaPCatEntry;
	}

	public ArrayList getInhaDesc() {
		return inhaDesc;
	}

	public void setinhaDesc(ArrayList inhaDesc) {
		this.inhaDesc = inhaDesc;
	}

	public ArrayList getInDesc() {
		return inDesc;
	}

	public void setinDesc(ArrayList inDesc) {
		this.inDesc = inDesc;
	}

	public ArrayList getHaPCatEntry() {
		return haPCatEntry;
	}

	public void sethaPCatEntry(ArrayList haPCatEntry) {
		this.haPCatEntry = haPCatEntry;
	}

	public ArrayList getHaDesc() {
		return haDesc;
	}

	public void sethaDesc(ArrayList haDesc) {
		this.haDesc = haDesc;
	}
}
