/*
 * Holds a store-pickup response made of twenty string fields, a list of PickupStoreBean stores and
 * a list of ItemBean items, and makes the whole set Parcelable. writeToParcel writes the strings
 * first, then each list as a count followed by its elements, and the Parcel constructor reads them
 * back in that same order; CREATOR sends the framework to that constructor. Both lists start as
 * empty ArrayLists, so a bean built with the no-argument constructor can be parceled without
 * setting them.
 */
package com.dordavia.android.common.action.nativeCheckout;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

public class StorePickUpBean implements Parcelable {

	/**
	 * Non-null unless a caller passes null to setStoreList; writeToParcel calls size() on it, so a
	 * null list there throws NullPointerException.
	 */
	private ArrayList<PickupStoreBean> storeList = new ArrayList<PickupStoreBean>();
	private ArrayList<ItemBean> itemList = new ArrayList<ItemBean>();
	private String VName = null;
	private String CName = null;
	private String SName = null;
	private String GrIdentifier = null;
	private String ATC = null;
	private String GrUserType = null;
	private String StoreCount = null;
	private String ItemTotalCount = null;
	private String TotNumSPUStores = null;
	private String sIdxStartPos = null;
	private String OrderId = null;
	private String FcatEntId = null;
	private String quantity = null;
	private String respCode = null;
	private String respMessage = null;
	private String serviceHeaderStore = null;
	private String PreSellDate = null;
	private String CatEntryId_1 = null;
	private String SPUKResCount = null;
	private String Quantity_1 = null;

	public String getServiceHeaderStore() {
		return serviceHeaderStore;
	}

	public void setServiceHeaderStore(String serviceHeaderStore) {
		this.serviceHeaderStore = serviceHeaderStore;
	}

	public ArrayList<PickupStoreBean> getStoreList() {
		return storeList;
	}

	public void setStoreList(ArrayList<PickupStoreBean> storeList) {
		this.storeList = storeList;
	}

	/**
	 * Takes and returns a raw ArrayList, so the compiler does not check element types;
	 * writeToParcel walks the list with an Iterator<ItemBean>, so any element that is not an
	 * ItemBean throws ClassCastException while parceling.
	 */
	public ArrayList getItemList() {
		return itemList;
	}

	public void setItemList(ArrayList itemList) {
		this.itemList = itemList;
	}

	public String getVName() {
		return VName;
	}

	public void setVName(String vName) {
		VName = vName;
	}

	public String getCName() {
		return CName;
	}

	public void setCName(String cName) {
		CName = cName;
	}

	public String getSName() {
		return SName;
	}

	public void setSName(String sName) {
		SName = sName;
	}

	public String getGrIdentifier() {
		return GrIdentifier;
	}

	public void setGrIdentifier(String grIdentifier) {
		GrIdentifier = grIdentifier;
	}

	public String getATC() {
		return ATC;
	}

	public void setATC(String aTC) {
		ATC = aTC;
	}

	public String getGrUserType() {
		return GrUserType;
	}

	public void setGrUserType(String grUserType) {
		GrUserType = grUserType;
	}

	public String getStoreCount() {
		return StoreCount;
	}

	public void setStoreCount(String storeCount) {
		StoreCount = storeCount;
	}

	public String getItemTotalCount() {
		return ItemTotalCount;
	}

	public void setItemTotalCount(String itemTotalCount) {
		ItemTotalCount = itemTotalCount;
	}

	public String getTotNumSPUStores() {
		return TotNumSPUStores;
	}

	public void setTotNumSPUStores(String totNumSPUStores) {
		TotNumSPUStores = totNumSPUStores;
	}

	public String getsIdxStartPos() {
		return sIdxStartPos;
	}

	public void setsIdxStartPos(String sIdxStartPos) {
		this.sIdxStartPos = sIdxStartPos;
	}

	public String getOrderId() {
		return OrderId;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}

	public String getFcatEntId() {
		return FcatEntId;
	}

	public void setFcatEntId(String fcatEntId) {
		FcatEntId = fcatEntId;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getRespCode() {
		return respCode;
	}

	public void setRespMessage(String respMessage) {
		this.respMessage = respMessage;
	}

	public String getRespMessage() {
		return respMessage;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setPreSellDate(String preSellDate) {
		PreSellDate = preSellDate;
	}

	public String getPreSellDate() {
		return PreSellDate;
	}

	public void setCatEntryId_1(String catEntryId_1) {
		CatEntryId_1 = catEntryId_1;
	}

	public String getCatEntryId_1() {
		return CatEntryId_1;
	}

	public void setSPUKResCount(String sPUKResCount) {
		SPUKResCount = sPUKResCount;
	}

	public String getSPUKResCount() {
		return SPUKResCount;
	}

	public void setQuantity_1(String quantity_1) {
		Quantity_1 = quantity_1;
	}

	public String getQuantity_1() {
		return Quantity_1;
	}

	public StorePickUpBean() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.VName);
		dest.writeString(this.CName);
		dest.writeString(this.SName);
		dest.writeString(this.GrIdentifier);
		dest.writeString(this.ATC);
		dest.writeString(this.GrUserType);
		dest.writeString(this.StoreCount);
		dest.writeString(this.ItemTotalCount);
		dest.writeString(this.TotNumSPUStores);
		dest.writeString(this.sIdxStartPos);
		dest.writeString(this.OrderId);
		dest.writeString(this.FcatEntId);
		dest.writeString(this.quantity);
		dest.writeString(this.respCode);
		dest.writeString(this.respMessage);
		dest.writeString(this.serviceHeaderStore);
		dest.writeString(this.PreSellDate);
		dest.writeString(this.CatEntryId_1);
		dest.writeString(this.SPUKResCount);
		dest.writeString(this.Quantity_1);

		// Each list goes out as its size followed by its elements so the reader knows how many
		// readParcelable calls to make; for two stores and one item the tail is 2, store, store,
		// 1, item.
		dest.writeInt(storeList.size());
		Iterator<PickupStoreBean> storeIterator = storeList.iterator();
		while (storeIterator.hasNext()) {
			PickupStoreBean bean = storeIterator.next();
	        // writeParcelable also records each element's class name, which readParcelable later
	        // resolves with the supplied class loader to rebuild the right type.
	        dest.writeParcelable(bean, flags);
	    }
		dest.writeInt(itemList.size());
		Iterator<ItemBean> itemIterator = itemList.iterator();
		while (itemIterator.hasNext()) {
			ItemBean bean = itemIterator.next();
	        dest.writeParcelable(bean, flags);
	    }
	}

	/**
	 * The framework finds this creator by the field name CREATOR when unparceling; newArray backs
	 * typed array creation.
	 */
	public static final Parcelable.Creator<StorePickUpBean> CREATOR = new Parcelable.Creator<StorePickUpBean>() {
		@Override
		public StorePickUpBean[] newArray(int size) {
			return new StorePickUpBean[size];
		}

		@Override
		public StorePickUpBean createFromParcel(Parcel source) {
			return new StorePickUpBean(source);
		}
	};

	/**
	 * Must mirror writeToParcel field for field; a read added, dropped or reordered on either side
	 * shifts every later value, including the two list counts.
	 */
	public StorePickUpBean(Parcel source) {
		this.VName = source.readString();
		this.CName = source.readString();
		this.SName = source.readString();
		this.GrIdentifier = source.readString();
		this.ATC = source.readString();
		this.GrUserType = source.readString();
		this.StoreCount = source.readString();
		this.ItemTotalCount = source.readString();
		this.TotNumSPUStores = source.readString();
		this.sIdxStartPos = source.readString();
		this.OrderId = source.readString();
		this.FcatEntId = source.readString();
		this.quantity = source.readString();
		this.respCode = source.readString();
		this.respMessage = source.readString();
		this.serviceHeaderStore = source.readString();
		this.PreSellDate = source.readString();
		this.CatEntryId_1 = source.readString();
		this.SPUKResCount = source.readString();
		this.Quantity_1 = source.readString();
		// The field initializers have already created both lists before this body runs, so clear()
		// and add() act on fresh empty lists.
		int s = source.readInt();
		storeList.clear();
		for (int i = 0; i < s; i++) {
			// Passing PickupStoreBean's own class loader lets the Parcel find that class by the
			// name stored with each element.
			PickupStoreBean b = (PickupStoreBean) source.readParcelable(PickupStoreBean.class.getClassLoader());
			storeList.add(b);
		}
		s = source.readInt();
		itemList.clear();
		for (int i = 0; i < s; i++) {
			ItemBean b = (ItemBean) source.readParcelable(ItemBean.class.getClassLoader());
			itemList.add(b);
		}
	}
}
