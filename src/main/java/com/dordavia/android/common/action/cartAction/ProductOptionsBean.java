/*
 * Holds one product option as strings: item type, child item id, PcatentryId, description, price
 * and a deluxe indicator. Each field starts as "", so a getter returns "" rather than null until
 * its setter runs. Setters store any value as given, including null.
 */
package com.dordavia.android.common.action.cartAction;

public class ProductOptionsBean {
	
	private String ItemType = "";
	private String ChildItemID = "";
	private String PcatentryId = "";
	private String Description = "";
	private String Price = "";
	private String DeluxeIndicator = "";
		
	public void setItemType(String itemType) {
		this.ItemType = itemType;
	}
	
	public String getItemType() {
		return ItemType;
	}

	public void setChildItemID(String childItemID) {
		this.ChildItemID = childItemID;
	}

	public String getChildItemID() {
		return ChildItemID;
	}
	
	public void setDescription(String description) {
		this.Description = description;
	}

	public String getDescription() {
		return Description;
	}
	
	public void setPcatentryId(String pcatentryId) {
		this.PcatentryId = pcatentryId;
	}

	public String getPcatentryId() {
		return PcatentryId;
	}
	
	public void setPrice(String price) {
		this.Price = price;
	}

	public String getPrice() {
		return Price;
	}

	public void setDeluxeIndicator(String deluxeIndicator) {
		this.DeluxeIndicator = deluxeIndicator;
	}

	public String getDeluxeIndicator() {
		return DeluxeIndicator;
	}

}
