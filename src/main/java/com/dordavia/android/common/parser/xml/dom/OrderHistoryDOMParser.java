/*
 * Walks the children of the OrderCenterResponse element once. It sets the bean's response code and
 * message, and appends one OrderDetails for each Order child of Orders, built by getOrder with the
 * order's Item texts gathered into its item list. Element names are matched without regard to
 * case, and text nodes and unknown elements are skipped.
 */
package com.dordavia.android.common.parser.xml.dom;

import com.dordavia.android.common.action.orderhistory.OrderHistoryBean;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the order center answer (root OrderCenterResponse): ResponseCode, ResponseMessage and
 * Orders/Order elements with OrderId, OrderDate, Fulfillment and Items/Item.
 */
public class OrderHistoryDOMParser extends DOMParser {

	/**
	 * One bean per parser instance; invokeParser marks it valid before parseDocument fills it, and
	 * getBean returns it afterwards.
	 */
	protected OrderHistoryBean bean = new OrderHistoryBean();

	@Override
	public void parseDocument(Node iResponse) {
		NodeList nodes = iResponse.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			String name = node.getNodeName();
			if (name.equalsIgnoreCase("ResponseCode")) {
				try {
					// An empty or non-numeric code, e.g. "", becomes -1 rather than aborting the
					// walk over the other children.
					bean.setResponseCode(Integer.parseInt(getvalue(node)));
				} catch (NumberFormatException e) {
					bean.setResponseCode(-1);
				}
			} else if (name.equalsIgnoreCase("ResponseMessage")) {
				bean.setResponseMessage(getvalue(node));
			} else if (name.equalsIgnoreCase("Orders")) {
				NodeList orders = node.getChildNodes();
				for (int j = 0; j < orders.getLength(); j++) {
					if (orders.item(j).getNodeName().equalsIgnoreCase("Order")) {
						bean.getOrders().add(getOrder(orders.item(j)));
					}
				}
			}
		}
	}

	/**
	 * Fields missing from the Order element keep the values a new OrderDetails starts with, and a
	 * repeated field keeps its last value; e.g. with two OrderId elements, the second one wins.
	 */
	private OrderHistoryBean.OrderDetails getOrder(Node orderNode) {
		OrderHistoryBean.OrderDetails order = new OrderHistoryBean.OrderDetails();
		NodeList nodes = orderNode.getChildNodes();
		for (int k = 0; k < nodes.getLength(); k++) {
			Node node = nodes.item(k);
			String name = node.getNodeName();
			if (name.equalsIgnoreCase("OrderId")) {
				order.setOrderId(getvalue(node));
			} else if (name.equalsIgnoreCase("OrderDate")) {
				order.setOrderDate(getvalue(node));
			} else if (name.equalsIgnoreCase("Fulfillment")) {
				order.setFullfillment(getvalue(node));
			} else if (name.equalsIgnoreCase("Items")) {
				NodeList items = node.getChildNodes();
				for (int m = 0; m < items.getLength(); m++) {
					if (items.item(m).getNodeName().equalsIgnoreCase("Item")) {
						// Each Item adds only its trimmed text content, so any elements nested
						// inside an Item are flattened into one string.
						order.getItems().add(getvalue(items.item(m)));
					}
				}
			}
		}
		return order;
	}

	@Override
	public OrderHistoryBean getBean() {
		return bean;
	}

	@Override
	public String getRootNodeName() {
		return "OrderCenterResponse";
	}
}
