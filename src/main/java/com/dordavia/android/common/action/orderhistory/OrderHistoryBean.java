/*
 * Extends ApiBean with an order list. Orders and each order's item list start empty, so a reply
 * with no orders gives an empty list rather than null.
 */
package com.dordavia.android.common.action.orderhistory;

import com.dordavia.android.common.action.ApiBean;

import java.util.ArrayList;

/**
 * Answer of the order center: the user's orders.
 */
public class OrderHistoryBean extends ApiBean {

	/**
	 * setOrders can replace the list, including with null, so only the initial value is sure to be
	 * non-null.
	 */
	private ArrayList<OrderDetails> orders = new ArrayList<OrderDetails>();

	public ArrayList<OrderDetails> getOrders() {
		return orders;
	}

	public void setOrders(ArrayList<OrderDetails> orders) {
		this.orders = orders;
	}

	/** One order: id, date, fulfilment mode and the names of its items. */
	public static class OrderDetails {

		private String orderId;
		private String orderDate;
		private String fullfillment;
		/**
		 * There is no setter: item names are added through the list that getItems returns.
		 */
		private ArrayList<String> items = new ArrayList<String>();

		public String getOrderId() {
			return orderId;
		}

		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}

		public String getOrderDate() {
			return orderDate;
		}

		public void setOrderDate(String orderDate) {
			this.orderDate = orderDate;
		}

		public String getFullfillment() {
			return fullfillment;
		}

		public void setFullfillment(String fullfillment) {
			this.fullfillment = fullfillment;
		}

		public ArrayList<String> getItems() {
			return items;
		}
	}
}
