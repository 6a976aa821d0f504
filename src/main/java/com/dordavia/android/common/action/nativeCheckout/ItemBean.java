/*
 * Bundles one checkout item's text fields with its list of IndStoreBean store entries so the whole
 * item can cross Android Parcel boundaries. The text fields are a new-item marker, brand,
 * description, part number, order item id, catalog entry id and quantity, all strings.
 * writeToParcel emits the seven strings in a fixed order, then the store count, then each store's
 * own data. The Parcel constructor reads back in exactly that sequence, so the two must always
 * change together.
 */
package com.dordavia.android.common.action.nativeCheckout;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * main bean class for getting shipping info for item selected  
 
 */ 
public class ItemBean implements Parcelable {
	
	/**
	 * Android calls createFromParcel to rebuild an item, and it hands the work to the Parcel
	 * constructor below.
	 */
	public static final Creator<ItemBean> CREATOR = new Creator<ItemBean>() {
		
		@Override
		public ItemBean[] newArray(int size) {
			return new ItemBean[size];
		}
		
		@Override
		public ItemBean createFromParcel(Parcel source) {
			return new ItemBean(source);
		}
		
	};
	
	private String itemNew = null;
	private String BrandName = null;
	private String ItemDescription=null;
	private String partNo = null;
	private String OrderItemId = null;
	private String CatentryId = null;
	private String itemQty=null;
	
	
	/**
	 * Starts as an empty list, so writeToParcel can take its size even when no stores were ever
	 * set.
	 */
	private ArrayList<IndStoreBean> storeList = new ArrayList<IndStoreBean>();
	
	
	
	
	public ItemBean() {}

	public ItemBean(Parcel source) {
		itemNew = source.readString();
		BrandName = source.readString(); 
		ItemDescription=source.readString();
		partNo = source.readString();
		OrderItemId = source.readString(); 
		CatentryId = source.readString(); 
		itemQty=source.readString();
		// This is the count that writeToParcel wrote just before the stores. Each createFromParcel
		// call consumes one store's fields, so a count of 0 reads nothing more and leaves the list
		// empty.
		int size = source.readInt();
		this.storeList.clear();
		for (int i = 0; i < size; i++) {
			IndStoreBean iStore = IndStoreBean.CREATOR.createFromParcel(source);
			this.storeList.add(iStore); 
		}

	}

	public String getItemNew() {
		return itemNew;
	}

	public void setItemNew(String itemNew) {
		this.itemNew = itemNew;
	}

	public String getBrandName() {
		return BrandName;
	}

	public void setBrandName(String brandName) {
		BrandName = brandName;
	}

	public String getPartNo() {
		return partNo;
	}

	public void setPartNo(String partNo) {
		this.partNo = partNo;
	}

	public String getOrderItemId() {
		return OrderItemId;
	}
	

	public void setOrderItemId(String orderItemId) {
		OrderItemId = orderItemId;
	}

	public String getCatentryId() {
		return CatentryId;
	}

	public void setCatentryId(String catentryId) {
		CatentryId = catentryId;
	}

	/**
	 * Returns the live list, not a copy, so a caller's changes show up in later parcel writes.
	 */
	public ArrayList getStoreList() {
		return storeList;
	}

	/**
	 * Replaces the list reference. writeToParcel later walks it as IndStoreBean elements, so it
	 * should hold only those.
	 */
	public void setStoreList(ArrayList storeList) {
		this.storeList = storeList;
	}
	
	public void setItemQty(String itemQty){
		this.itemQty = itemQty;
	}
	
	public String getItemQty (){
		return this.itemQty;
	}
	
	public void setItemDescription(String ItemDescription){
		this.ItemDescription = ItemDescription;
	}
	
	public String getItemDescription (){
		return this.ItemDescription;
	}
	
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.itemNew);
		dest.writeString(this.BrandName); 
		dest.writeString(this.ItemDescription);
		dest.writeString(this.partNo);	
		dest.writeString(this.OrderItemId);	
		dest.writeString(this.CatentryId);
		dest.writeString(this.itemQty);
		// The size goes first so the reading constructor knows how many store records follow.
		dest.writeInt(this.storeList.size());
		for(IndStoreBean indStore:this.storeList){
			indStore.writeToParcel(dest, flags);
		}
	}

}
