/*
 * Maps the vehicle section of an XML node into an AutoPreferenceBean. parseDocument looks among
 * the given node's children for VehicleInformation elements. Inside each one it builds a Vehicle
 * through getVehicle for every PrimaryVehicle or AdditionalVehicle child. A primary vehicle is
 * stored by replacement, so the last one read wins, while additional vehicles are appended in
 * document order to the bean's list.
 */
package com.dordavia.android.common.parser.xml.dom;

import com.dordavia.android.common.action.profileAction.AutoPreferenceBean;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class VehicleInfoParser extends DOMParser {

	protected AutoPreferenceBean bean = new AutoPreferenceBean();

	@Override
	public void parseDocument(Node iResponse) {
		
		NodeList addsNodes = iResponse.getChildNodes();
		for (int j = 0; j < addsNodes.getLength(); j++) {
			Node jNode = addsNodes.item(j);

			// Names are compared ignoring case at every level, and unknown elements are skipped.
			if (jNode.getNodeName().equalsIgnoreCase("VehicleInformation")) {

				NodeList vNodes = jNode.getChildNodes();
				for (int i = 0; i < vNodes.getLength(); i++) {

					Node iNode = vNodes.item(i);

					String iName = iNode.getNodeName();
				
					if (iName.equalsIgnoreCase("PrimaryVehicle")) {
						
						AutoPreferenceBean.Vehicle v = getVehicle(iNode);
						bean.setPrimaryvehVehicle(v);

					} else if (iName.equalsIgnoreCase("AdditionalVehicle")) {

						AutoPreferenceBean.Vehicle v = getVehicle(iNode);
						bean.getAdditionalVehicle().add(v);

					}
				}
			}
		}
	}

	/**
	 * Builds a fresh Vehicle from the direct children of one vehicle element, reading each known
	 * field through getvalue; absent fields are left unset, and a repeated field keeps its last
	 * value.
	 */
	private AutoPreferenceBean.Vehicle getVehicle(Node iNode) {

		AutoPreferenceBean.Vehicle v = new AutoPreferenceBean.Vehicle();
		
		NodeList childs = iNode.getChildNodes();

		for (int k = 0; k < childs.getLength(); k++) {

			Node kNode = childs.item(k);

			String kNodename = kNode.getNodeName();
			if (kNodename.equalsIgnoreCase("VehicleId")) {
				v.setVehicleId(getvalue(kNode));

			} else if (kNodename.equalsIgnoreCase("PrefId")) {
				v.setPrefId(getvalue(kNode));

			} else if (kNodename.equalsIgnoreCase("Year")) {
				v.setYear(getvalue(kNode));

			} else if (kNodename.equalsIgnoreCase("Make")) {
				v.setMake(getvalue(kNode));

			} else if (kNodename.equalsIgnoreCase("Model")) {
				v.setModel(getvalue(kNode));

			} else if (kNodename.equalsIgnoreCase("TrilLevel")) {
				v.setTriLevel(getvalue(kNode));

			} else if (kNodename.equalsIgnoreCase("EngSize")) {
				v.setEngSize(getvalue(kNode));

			} else if (kNodename.equalsIgnoreCase("Mileage")) {
				v.setMileage(getvalue(kNode));

			}

		}

		return v;

	}

	

	@Override
	public AutoPreferenceBean getBean() {
		return bean;
	}

	@Override
	public String getRootNodeName() {
		// The root element name this parser declares to the base class.
		return "AutoCenterDisplay";
	}
}
