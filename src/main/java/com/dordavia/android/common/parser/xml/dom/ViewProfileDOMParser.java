/*
 * Converts a profile XML node into a ViewProfileBean. parseDocument walks the node's direct
 * children and dispatches on four section names. AccountInfo, WalletInfo and AddressBook each
 * build a new object that replaces the bean's previous one, while each PreferredStore inside
 * PreferredStores is appended to the bean's store list. getAddress and getPreferedStore turn one
 * address or store element into its object, and every leaf value is read through the inherited
 * getvalue. Names are matched ignoring case throughout, and elements with other names are ignored.
 */
package com.dordavia.android.common.parser.xml.dom;

import com.dordavia.android.common.action.profileAction.ViewProfileBean;
import com.dordavia.android.common.action.profileAction.ViewProfileBean.AccountInfo;
import com.dordavia.android.common.action.profileAction.ViewProfileBean.Address;
import com.dordavia.android.common.action.profileAction.ViewProfileBean.AddressBook;
import com.dordavia.android.common.action.profileAction.ViewProfileBean.CardInfo;
import com.dordavia.android.common.action.profileAction.ViewProfileBean.MembershipDetails;
import com.dordavia.android.common.action.profileAction.ViewProfileBean.PreferedStore;
import com.dordavia.android.common.action.profileAction.ViewProfileBean.StoreAddress;
import com.dordavia.android.common.action.profileAction.ViewProfileBean.StoreDetails;
import com.dordavia.android.common.action.profileAction.ViewProfileBean.StoreTiming;
import com.dordavia.android.common.action.profileAction.ViewProfileBean.WalletInfo;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ViewProfileDOMParser extends DOMParser {

	/**
	 * Filled in place by parseDocument, so repeated calls overwrite sections or append to its
	 * lists rather than starting from a fresh bean.
	 */
	protected ViewProfileBean bean = new ViewProfileBean();

	@Override
	public void parseDocument(Node iResponse) {

		NodeList response = iResponse.getChildNodes();

		for (int i = 0; i < response.getLength(); i++) {

			Node iNode = response.item(i);
			String Nodename = iNode.getNodeName();

			// Text nodes between elements are named #text, so they fall through every branch.
			if (Nodename.equalsIgnoreCase("AccountInfo")) {
				AccountInfo acc = new AccountInfo();

				NodeList accoutNodes = iNode.getChildNodes();

				for (int j = 0; j < accoutNodes.getLength(); j++) {
					Node jNode = accoutNodes.item(j);
					String jNodename = jNode.getNodeName();

					// A repeated field element overwrites the value read earlier.
					if (jNodename.equalsIgnoreCase("FirstName")) {
						acc.setFirstName(getvalue(jNode));

					} else if (jNodename.equalsIgnoreCase("BMonth")) {
						acc.setBMonth(getvalue(jNode));

					} else if (jNodename.equalsIgnoreCase("BDay")) {
						acc.setBDay(getvalue(jNode));

					} else if (jNodename.equalsIgnoreCase("BYear")) {
						acc.setBYear(getvalue(jNode));

					} else if (jNodename.equalsIgnoreCase("Email1")) {
						acc.setEmail1(getvalue(jNode));

					} else if (jNodename.equalsIgnoreCase("Email2")) {
						acc.setEmail2(getvalue(jNode));

					} else if (jNodename.equalsIgnoreCase("Email3")) {
						acc.setEmail3(getvalue(jNode));

					} else if (jNodename.equalsIgnoreCase("MiddleName")) {
						acc.setMiddleName(getvalue(jNode));

					} else if (jNodename.equalsIgnoreCase("LastName")) {
						acc.setLastName(getvalue(jNode));

					} else if (jNodename.equalsIgnoreCase("ZipCode")) {
						acc.setZipCode(getvalue(jNode));

					} else if (jNodename.equalsIgnoreCase("HomePhone")) {
						acc.setHomePhone(getvalue(jNode));

					} else if (jNodename.equalsIgnoreCase("MobilePhone")) {
						acc.setMobilePhone(getvalue(jNode));

					}else if(jNodename.equalsIgnoreCase("MembershipDetails")){
						// Only SYWR and CraftsmanClub children are read, and the details object is
						// set on the account even when neither is present.
						MembershipDetails membershipDetails=new MembershipDetails();
						
						NodeList mNodes=jNode.getChildNodes();
						for (int m = 0; m < mNodes.getLength(); m++) {
							
							Node mNode=mNodes.item(m);
							
							String mNodeName=mNode.getNodeName();
							
							 if(mNodeName.equalsIgnoreCase("SYWR")){
								 membershipDetails.setSywr(getvalue(mNode));
							}
							 else if(mNodeName.equalsIgnoreCase("CraftsmanClub")){
								 membershipDetails.setCraftsmanClub(getvalue(mNode));
							}
							}
						acc.setMembershipDetails(membershipDetails);
					}
					
					
				}
				// Set once per AccountInfo element after all its children are read, so a second
				// AccountInfo section replaces the first.
				bean.setAccountInfo(acc);

			} else if (Nodename.equalsIgnoreCase("WalletInfo")) {

				WalletInfo wallet = new WalletInfo();

				NodeList walletNodes = iNode.getChildNodes();
				for (int j = 0; j < walletNodes.getLength(); j++) {

					Node jNode = walletNodes.item(j);
					String jNodename = jNode.getNodeName();

					if (jNodename.equalsIgnoreCase("OrderId")) {
						wallet.setOrderId(getvalue(jNode));

					} else if (jNodename.equalsIgnoreCase("CardInfo")) {
						// Each CardInfo element becomes its own card, appended to the wallet's
						// card list in document order.
						CardInfo card = new CardInfo();

						NodeList cardNodes = jNode.getChildNodes();
						for (int k = 0; k < cardNodes.getLength(); k++) {

							Node kNode = cardNodes.item(k);
							String kNodename = kNode.getNodeName();
							if (kNodename.equalsIgnoreCase("CardType")) {
								card.setCardType(getvalue(kNode));
							} else if (kNodename
									.equalsIgnoreCase("CardNameDisplay")) {
								card.setCardNameDisplay(getvalue(kNode));
							} else if (kNodename
									.equalsIgnoreCase("AccountNumber")) {
								card.setAccountNumber(getvalue(kNode));
							} else if (kNodename
									.equalsIgnoreCase("CardExpireMonth")) {
								card.setCardExpireMonth(getvalue(kNode));
							} else if (kNodename
									.equalsIgnoreCase("CardExpireYear")) {
								card.setCardExpireYear(getvalue(kNode));
							} else if (kNodename.equalsIgnoreCase("IsPrime")) {
								String value = getvalue(kNode);
								// Only the value N, ignoring case and surrounding spaces, marks a
								// card as not prime; Y, an empty value or anything else sets it
								// prime.
								if (value.trim().equalsIgnoreCase("N")) {
									card.setIsPrime(false);

								} else {
									card.setIsPrime(true);
								}
							}else if (kNodename.equalsIgnoreCase("PIId")) {
								card.setPIId(getvalue(kNode));
							}
						}

						wallet.getCards().add(card);

					}
				}

				// The wallet keeps the OrderId and cards of this section only, and a later
				// WalletInfo section replaces it.
				bean.setWallet(wallet);
			} else if (Nodename.equalsIgnoreCase("AddressBook")) {
				AddressBook book = new AddressBook();

				NodeList walletNodes = iNode.getChildNodes();
				for (int j = 0; j < walletNodes.getLength(); j++) {

					Node jNode = walletNodes.item(j);
					String jNodename = jNode.getNodeName();

					if (jNodename.equalsIgnoreCase("userId")) {

						book.setUserId(getvalue(jNode));
					}

					else if (jNodename.equalsIgnoreCase("PrimaryAddress")) {

						// A repeated PrimaryAddress replaces the earlier one, while every
						// SecondaryAddress is added to the list.
						book.setPrimaryAddress(getAddress(jNode));

					} else if (jNodename.equalsIgnoreCase("SecondaryAddress")) {

						book.getSecondaryAddress().add(getAddress(jNode));

					}
				}

				bean.setAddressBook(book);

			}else if(Nodename.equalsIgnoreCase("PreferredStores")){
				
				// No container object is built for this section: stores go straight into the
				// bean's existing list, so stores from repeated PreferredStores sections
				// accumulate.
				NodeList storeNodes =iNode.getChildNodes();
				for (int j = 0; j < storeNodes.getLength(); j++) {
					
					Node jNode=storeNodes.item(j);
					
					String jNodename=jNode.getNodeName();
					
					if(jNodename.equalsIgnoreCase("PreferredStore")){
						
						PreferedStore store =getPreferedStore(jNode);
						bean.getPreferedStores().add(store);
																}
				}
							
			}
		}
	}

	/**
	 * Builds one store from its StoreDetails, AvailableStoreServices and PreferredStoreType
	 * children. StoreDetails in turn holds the unit number, name and phone plus nested
	 * StoreAddress and StoreTiming groups, each read by its own loop.
	 */
	private PreferedStore getPreferedStore(Node jNode) {
		
		
			PreferedStore store =new PreferedStore();
			NodeList pStorNodes =jNode.getChildNodes();
			for (int k = 0; k < pStorNodes.getLength(); k++) {
				
				Node kNode=pStorNodes.item(k);
				
				String kNodename =kNode.getNodeName();
				
				if(kNodename.equalsIgnoreCase("StoreDetails")){
					
					StoreDetails storeDetail =new StoreDetails();
					NodeList storeNodes =kNode.getChildNodes();
					
					for (int q = 0; q < storeNodes.getLength(); q++) {
						
						Node qNode =storeNodes.item(q);
						String qName =qNode.getNodeName();
						
						if(qName.equalsIgnoreCase("StoreUnitNumber")){
							
							storeDetail.setStoreUnitNumber(getvalue(qNode));
							
						}else if(qName.equalsIgnoreCase("StoreAddress")){
							
							StoreAddress address =new StoreAddress();
							NodeList addNodes =qNode.getChildNodes();
							
							for (int w = 0; w < addNodes.getLength(); w++) {
								Node wNode=addNodes.item(w);
								
								String wName = wNode.getNodeName();
								if(wName.equalsIgnoreCase("Location")){
									address.setLocation(getvalue(wNode));
								}else if(wName.equalsIgnoreCase("City")){
									address.setCity(getvalue(wNode));
								}else if(wName.equalsIgnoreCase("State")){
									address.setState(getvalue(wNode));
								}else if(wName.equalsIgnoreCase("Zipcode")){
									address.setZipcode(getvalue(wNode));
								}
							}
							storeDetail.setAddress(address);
							
						}else if(qName.equalsIgnoreCase("StoreTiming")){
							
							StoreTiming timimg =new StoreTiming();
							NodeList addNodes =qNode.getChildNodes();
							
							for (int w = 0; w < addNodes.getLength(); w++) {
								Node wNode=addNodes.item(w);
								
								String wName = wNode.getNodeName();
								// Element names are matched literally, so the weekday range must
								// be spelled Mon-Fri to reach setMon2Fri.
								if(wName.equalsIgnoreCase("Mon-Fri")){
									timimg.setMon2Fri(getvalue(wNode));
								}else if(wName.equalsIgnoreCase("Sat")){
									timimg.setSat(getvalue(wNode));
								}else if(wName.equalsIgnoreCase("Sun")){
									timimg.setSun(getvalue(wNode));
								}
							}
							storeDetail.setTiming(timimg);
						}else if(qName.equalsIgnoreCase("StorePhone")){
							storeDetail.setStorePhone(getvalue(qNode));
						}else if(qName.equalsIgnoreCase("StoreName")){
							storeDetail.setStoreName(getvalue(qNode));
						}
						
					}
					// A second StoreDetails element in the same store replaces the first.
					store.setStoredetail(storeDetail);
					
				}else if(kNodename.equalsIgnoreCase("AvailableStoreServices")){
					
					NodeList services =kNode.getChildNodes();
					for (int q = 0; q < services.getLength(); q++) {
						Node qNode =services.item(q);
						String qName =qNode.getNodeName();
						
						if(qName.equalsIgnoreCase("StoreService")){
							// Each StoreService child adds one entry, so duplicates are kept, in
							// order.
							store.getAvailableStoreService().add(getvalue(qNode));
									  }
						
					}
					
				}else if(kNodename.equalsIgnoreCase("PreferredStoreType")){
					
					store.setPreferredStoreType(getvalue(kNode));
					
				}
				
			}
			
			return store;
		}

	/**
	 * Reads one address element's children into a new Address; each matched name sets one field,
	 * except the primary phone, which sets two.
	 */
	private Address getAddress(Node jNode) {

		Address address = new Address();

		NodeList cardNodes = jNode.getChildNodes();
		for (int k = 0; k < cardNodes.getLength(); k++) {

			Node kNode = cardNodes.item(k);
			String kNodename = kNode.getNodeName();
			if (kNodename.equalsIgnoreCase("AddressId")) {
				address.setAddressId(getvalue(kNode));
			}else if (kNodename.equalsIgnoreCase("FirstName")) {
				address.setFirstName(getvalue(kNode));
				
			}else if (kNodename.equalsIgnoreCase("LastName")) {
				address.setLastName(getvalue(kNode));
			}else if (kNodename.equalsIgnoreCase("MiddleName")) {
				address.setMiddleName(getvalue(kNode));

			} else if (kNodename.equalsIgnoreCase("Address1")) {
				address.setAddress1(getvalue(kNode));

			} else if (kNodename.equalsIgnoreCase("Address2")) {
				address.setAddress2(getvalue(kNode));

			} else if (kNodename.equalsIgnoreCase("City")) {
				address.setCity(getvalue(kNode));

			} else if (kNodename.equalsIgnoreCase("State")) {
				address.setState(getvalue(kNode));

			} else if (kNodename.equalsIgnoreCase("ZipCode")) {
				address.setZipCode(getvalue(kNode));

			} else if (kNodename.equalsIgnoreCase("NickName")){
				address.setNickName(getvalue(kNode));

			} else if (kNodename.trim().equalsIgnoreCase("PrimaryPhoneNumber")) {
				address.setPhone1(getvalue(kNode));
				address.setDayPhone(getvalue(kNode));
			}else if (kNodename.equalsIgnoreCase("Ext1")) {
				address.setExt1(getvalue(kNode));
			}
			else if (kNodename.equalsIgnoreCase("MobileNumber")) {
				address.setMobile(getvalue(kNode));
			}else if (kNodename.equalsIgnoreCase("Ext2")) {
				address.setExt2(getvalue(kNode));
			}else if (kNodename.equalsIgnoreCase("PrimaryPhoneNumber")) {
				address.setDayPhone(getvalue(kNode));
			}else if (kNodename.equalsIgnoreCase("AlternatePhoneNumber")) {
				address.setEvePhone(getvalue(kNode));
			}

		}

		return address;
	}

	@Override
	public ViewProfileBean getBean() {
		return bean;
	}

	@Override
	public String getRootNodeName() {
		// The root element name this parser declares to the base class.
		return "ProfileResponse";
	}

}
