/*
 * Holds a collection's main image, name and description, together with the products in that
 * collection.
 */
package com.dordavia.android.common.action.collproddetailsAction;

import java.util.*;

/**
 * Data of the CollectionProductContainer responses and screens.
 */
public class CollectionProductContainer {

	private String mainImageUrl;
	private String descriptionName;
	private String mainDescription;
	/**
	 * Null until it is set. The list is stored and returned as given, so every holder shares it.
	 */
	private ArrayList<CollectionProduct> collectionProduct;

	public String getMainImageUrl() {
		return mainImageUrl;
	}

	public void setMainImageUrl(String mainImageUrl) {
		this.mainImageUrl = mainImageUrl;
	}

	public String getDescriptionName() {
		return descriptionName;
	}

	public void setDescriptionName(String descriptionName) {
		this.descriptionName = descriptionName;
	}

	public String getMainDescription() {
		return mainDescription;
	}

	public void setMainDescription(String mainDescription) {
		this.mainDescription = mainDescription;
	}

	public ArrayList<CollectionProduct> getCollectionProduct() {
		return collectionProduct;
	}

	public void setCollectionProduct(ArrayList<CollectionProduct> collectionProduct) {
		this.collectionProduct = collectionProduct;
	}
}
