/*
 * Result of a product search: the product count, the keyword or vertical searched, category and
 * subcategory names, the products found, the category dropdown rows and the advanced filters.
 * Every list is stored and returned by reference with no copy, and stays null until its setter
 * runs.
 */
package com.dordavia.android.common.action.searchAction;

import java.util.*;

/**
 * Data of the SearchProdContainer responses and screens.
 */
public class SearchProdContainer {

	/**
	 * Set independently of productsCont, so it need not equal productsCont.size(); code that pages
	 * or shows counts must not assume they match.
	 */
	private int prodCount;
	private String keyWord;
	private String verticalName;
	private ArrayList<SearchProduct> productsCont;
	private ArrayList<DropdownList> dropDownListCont;
	/**
	 * Each entry pairs a filter key with its values, as AdvFilterProd holds them.
	 */
	private ArrayList<AdvFilterProd> alFilterProd;
	private String categoryName;
	private String subCategoryName;

	public int getProdCount() {
		return prodCount;
	}

	public void setProdCount(int prodCount) {
		this.prodCount = prodCount;
	}

	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public String getVerticalName() {
		return verticalName;
	}

	public void setVerticalName(String verticalName) {
		this.verticalName = verticalName;
	}

	public ArrayList<SearchProduct> getProductsCont() {
		return productsCont;
	}

	public void setProductsCont(ArrayList<SearchProduct> productsCont) {
		this.productsCont = productsCont;
	}

	public ArrayList<DropdownList> getDropDownListCont() {
		return dropDownListCont;
	}

	public void setDropDownListCont(ArrayList<DropdownList> dropDownListCont) {
		this.dropDownListCont = dropDownListCont;
	}

	public ArrayList<AdvFilterProd> getAlFilterProd() {
		return alFilterProd;
	}

	public void setAlFilterProd(ArrayList<AdvFilterProd> alFilterProd) {
		this.alFilterProd = alFilterProd;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getSubCategoryName() {
		return subCategoryName;
	}

	public void setSubCategoryName(String subCategoryName) {
		this.subCategoryName = subCategoryName;
	}
}
