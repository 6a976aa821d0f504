/*
 * Holds one cart line as returned by the cart services: its description, prices, order totals,
 * shipping charges, savings, quantity, order and item ids, part numbers, product options, arrival
 * methods and a fulfilment-center map. Every amount and the quantity are kept as text exactly as
 * set, with no parsing or checking, so callers must convert them before doing arithmetic. The
 * class is plain state: setters store what they are given, and getters hand back the same objects.
 */
package com.dordavia.android.common.action.cartAction;

import com.dordavia.android.common.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

public class CartProduct {
	/**
	 * Unset String fields read back as null, so callers should check before formatting or parsing
	 * them.
	 */
	private String strDescription = null;
	private String strTotalPrice = null;
	private String strSalePrice;
	private String strImageUrl = null;
	private String catEntryId;
	private String estimatedPreTaxTotal,estimatedDeliveryCharge;
	private String subTotal;
	private String standardShippingCharges,oversizedDeliveryCharge;
	private String totalSavings;
	private String couponDiscount;
	private String quantity = null;
	/**
	 * Stays 0 until setOrderId is called.
	 */
	private int orderId = 0;
	private String orderItemId = null;
	/**
	 * Raw list whose element type is not enforced here. It stays null until setProductOptionsList
	 * runs, unlike the two collections below.
	 */
	private ArrayList productOptionsList1;
	private String selectedArrivalMethodName = null;
	/**
	 * Starts as an empty list, so the getter returns non-null unless the setter is given null.
	 */
	private ArrayList availableArrivalMethodName = new ArrayList();
	/**
	 * partNo and PartNum are two separate values with their own accessors. Setting one never
	 * changes the other.
	 */
	private String partNo,PartNum;
	/**
	 * Starts as an empty raw map. The setter replaces it rather than merging entries.
	 */
	private HashMap ffmCenter = new HashMap();

	public HashMap getFfmCenter() {
		return ffmCenter;
	}
	public void setFfmCenter(HashMap ffmCenter) {
		this.ffmCenter = ffmCenter;
	}
	public String getPartNo() {
		return partNo;
	}
	public void setPartNo(String partNo) {
		this.partNo = partNo;
	}
	public String getOrderItemId() {
		return orderItemId;
	}
	public void setOrderItemId(String orderItemId) {
		this.orderItemId = orderItemId;
	}
	public int getOrderId() {
		return orderId;
	}
	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}
	public String getQuantity() {
		return quantity;
	}
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	public String getPartNum() {
		return PartNum;
	}
	public void setPartNum(String partNum) {
		PartNum = partNum;
	}
	public String getStrDescription() 
	{
		return strDescription;
	}	

	public void setStrDescription(String strDescription) {
		this.strDescription = strDescription;
	}

	
	public String getStrTotalPrice() {
		return strTotalPrice;
	}

	public void setStrTotalPrice(String strTotalPrice) {
		this.strTotalPrice = strTotalPrice;
	}
	public String getStrSalePrice() {
		return this.strSalePrice;
	}

	public void setStrSalePrice(String strSalePrice) {
		this.strSalePrice = strSalePrice;
	}
	
	public String getStrImageUrl() {
		return strImageUrl;
	}

	public void setStrImageUrl(String strImageUrl) {
		this.strImageUrl = strImageUrl;
	}


	public void setCatEntryId(String catEntryId)
	{
		this.catEntryId = catEntryId;
	}
	
	public String getCatEntryId()
	{
		return catEntryId;
	}

	public void setEstimatedPreTaxTotal(String EstimatedPreTaxTotal)
	{
		this.estimatedPreTaxTotal = EstimatedPreTaxTotal;
	}
	
	public String getEstimatedPreTaxTotal()
	{
		return estimatedPreTaxTotal;
	}

	public void setSubTotal(String SubTotal)
	{
		this.subTotal = SubTotal;
	}
	public String getSubTotal()
	{
		return subTotal;
	}

	public void setStandardShippingCharges(String StandardShippingCharges)
	{
		this.standardShippingCharges = StandardShippingCharges;
	}
	
	public String getStandardShippingCharges()
	{
		return standardShippingCharges;
	}
	public String getEstimatedDeliveryCharge() {
		return estimatedDeliveryCharge;
	}
	public void setEstimatedDeliveryCharge(String estimatedDeliveryCharge) {
		this.estimatedDeliveryCharge = estimatedDeliveryCharge;
	}
	public String getTotalSavings() {
		return totalSavings;
	}
	public void setTotalSavings(String totalSavings) {
		this.totalSavings = totalSavings;
	}
	public String getCouponDiscount() {
		return couponDiscount;
	}
	public void setCouponDiscount(String couponDiscount) {
		this.couponDiscount = couponDiscount;
	}
	/**
	 * Logs a marker and the list before returning it. The caller gets this object's own list, so
	 * changes made through it change the product.
	 */
	public ArrayList getProductOptionsList() {
		Utility.Log("GETTING ARRAYLIST");
		Utility.Log(productOptionsList1);
		return productOptionsList1;
	}
	/**
	 * Keeps the caller's list itself, not a copy, and logs it after storing it.
	 */
	public void setProductOptionsList(ArrayList productOptionsList) {
		this.productOptionsList1 = productOptionsList;
		Utility.Log("SETTING ARRAYLIST");
		Utility.Log(productOptionsList1);
	}
	public void setSelectedArrivalMethodName(String SelectedArrivalMethodName)
	{
		this.selectedArrivalMethodName = SelectedArrivalMethodName;
	}
	
	public String getSelectedArrivalMethodName()
	{
		return selectedArrivalMethodName;
	}
	/**
	 * Stores the given list by reference, so later edits by the caller show through
	 * getAvailableArrivalMethodName.
	 */
	public void setAvailableArrivalMethodName(ArrayList AvailableArrivalMethodName)
	{
		this.availableArrivalMethodName = AvailableArrivalMethodName;
	}
	
	public ArrayList getAvailableArrivalMethodName()
	{
		return availableArrivalMethodName;
	}
	public String getOversizedDeliveryCharge() {
		return oversizedDeliveryCharge;
	}
	public void setOversizedDeliveryCharge(String oversizedDeliveryCharge) {
		this.oversizedDeliveryCharge = oversizedDeliveryCharge;
	}

}
