package com.dordavia.android.common.parser.xml.dom;

import com.dordavia.android.common.action.profileAction.SYWBean;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads a Shop Your Way card search answer (root SYWRSearchResponse) into a SYWBean: response
 * code and message, member id, point balance, its value and the member-since date.
 */
public class SYWParser extends DOMParser {

	protected SYWBean bean = new SYWBean();

	@Override
	public void parseDocument(Node iResponse) {
		NodeList nodes = iResponse.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			String name = node.getNodeName();
			if (name.equalsIgnoreCase("ResponseCode")) {
				try {
					bean.setResponseCode(Integer.parseInt(getvalue(node)));
				} catch (NumberFormatException e) {
					bean.setResponseCode(-1);
				}
			} else if (name.equalsIgnoreCase("ResponseMessage")) {
				bean.setResponseMessage(getvalue(node));
			} else if (name.equalsIgnoreCase("MemberId")) {
				bean.setMemberId(getvalue(node));
			} else if (name.equalsIgnoreCase("TotalBalancePoints")) {
				bean.setTotalBalancePoints(getvalue(node));
			} else if (name.equalsIgnoreCase("Value")) {
				bean.setValue(getvalue(node));
			} else if (name.equalsIgnoreCase("MemberSince")) {
				bean.setMemberSince(getvalue(node));
			}
		}
	}

	@Override
	public SYWBean getBean() {
		return bean;
	}

	@Override
	public String getRootNodeName() {
		return "SYWRSearchResponse";
	}
}
