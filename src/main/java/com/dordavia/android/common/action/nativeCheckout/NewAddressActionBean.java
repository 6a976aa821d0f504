/*
 * Carries the parsed reply to an add-address request and makes it Parcelable. It holds the
 * response code and message, order amounts and charges as strings, several ids, a product count,
 * and three lists: address details, shipping options and saved cards. writeToParcel writes the
 * scalar fields in a fixed order, then each list as a count followed by its elements. The Parcel
 * constructor reads that same sequence back, so any field added or moved must change identically
 * in both. dateString is held as a StringBuffer but crosses the parcel as a plain string.
 */
package com.dordavia.android.common.action.nativeCheckout;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 *bean class to get new added address response  
 
 */ 
public class NewAddressActionBean implements Parcelable {

     /**
      * The response code and message come first in the parcel layout. The remaining scalars follow
      * in declaration order, except cartErrorMsg.
      */
     private String  responseCode;
     private String  respMessage;
     private String  listDosNumber;
     /**
      * A mutable buffer: the getter and setter share the same object, so edits made through either
      * side are seen by the other.
      */
     private StringBuffer  dateString;
     private String  orderId;
     private String  addressId;
     private String  qty;
     private String  subtotal;
     private String  salesTax;
     private String  couponDiscount;
     private String  shippingCost;
     private String  deliveryCost;
     private String  orderTotal;
     /**
      * The oversized delivery charge sits in the parcel between orderTotal and billingAddressId,
      * on both the write and the read side.
      */
     private String oversizedDeliveryCharge;
     private String  billingAddressId;
     private String  emailId;
     /**
      * This is the only numeric scalar. It travels as an int, so its slot uses writeInt and
      * readInt rather than string calls.
      */
     private int prodCount;
     private String BillingAddressChecked;
     private String selectedAddId;
     private String profileOrderId;
     private String cartErrorMsg;
     private String totalSavings;
 
     
     
     /**
      * Android calls createFromParcel to rebuild the bean, and it delegates to the Parcel
      * constructor.
      */
     public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
         @Override
         public NewAddressActionBean createFromParcel(Parcel in) {
             return new NewAddressActionBean(in);
         }

         @Override
         public NewAddressActionBean[] newArray(int size) {
             return new NewAddressActionBean[size];
         }
     };
     /**
      * The three lists start empty, so writeToParcel can always call size even when the parser
      * filled none of them. The setters replace these references, and the getters return the live
      * lists.
      */
     private ArrayList <AddressDetailsBean> alAddressDetails= new ArrayList <AddressDetailsBean>();
     private ArrayList<ShippingOptions> alShippingOptions = new  ArrayList<ShippingOptions>();
     private ArrayList<SavedCardDetails> alSavedCardDetails = new  ArrayList<SavedCardDetails>();
     
    public NewAddressActionBean() {
    }
    public NewAddressActionBean(Parcel in) {
        responseCode=in.readString();
        respMessage=in.readString();
        listDosNumber=in.readString();
        // A null string means the writer had no buffer, so dateString stays null. Otherwise a
        // fresh buffer is built holding the same text, for example "abc" in gives a new buffer
        // reading "abc".
        String sdate=in.readString();
        if(sdate!=null){
        	dateString  =  new StringBuffer().append(sdate);	
        } else{
        	dateString=null;
        }
        orderId=in.readString();
        addressId=in.readString();
        qty=in.readString();
        subtotal=in.readString();
        salesTax=in.readString(); 
        couponDiscount= in.readString();
        shippingCost=in.readString();
        deliveryCost=in.readString();
        orderTotal=in.readString();
        oversizedDeliveryCharge=in.readString();
        billingAddressId=in.readString();
        emailId=in.readString();
        prodCount= in.readInt();
        BillingAddressChecked= in.readString();
        selectedAddId=in.readString();
        profileOrderId=in.readString();
        totalSavings = in.readString();
        // Three count-prefixed blocks follow in the order address details, shipping options, saved
        // cards. Each element reads its own fields through its CREATOR, so a wrong count or a
        // changed order would shift every later read.
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
			AddressDetailsBean addressDetailsBean = AddressDetailsBean.CREATOR.createFromParcel(in); 
			alAddressDetails.add(addressDetailsBean);
		}
        size = in.readInt();
		for (int i = 0; i < size; i++) {
			ShippingOptions shippingOptions = (ShippingOptions) ShippingOptions.CREATOR.createFromParcel(in);
			alShippingOptions.add(shippingOptions);
		}
		
		size = in.readInt();
		for (int i = 0; i < size; i++) {
			SavedCardDetails savedCardDetails= (SavedCardDetails) SavedCardDetails.CREATOR.createFromParcel(in);
			alSavedCardDetails.add(savedCardDetails);
		}
        
       
    }
         public String getSubtotal() {
         return subtotal;
     }
     public void setSubtotal(String subtotal) {
         this.subtotal = subtotal;
     }
     public String getSalesTax() {
         return salesTax;
     }
     public void setSalesTax(String salesTax) {
         this.salesTax = salesTax;
     }
     public String getCouponDiscount() {
         return couponDiscount;
     }
     public void setCouponDiscount(String couponDiscount) {
         this.couponDiscount = couponDiscount;
     }
     public String getShippingCost() {
         return shippingCost;
     }
     public void setShippingCost(String shippingCost) {
         this.shippingCost = shippingCost;
     }
     public String getDeliveryCost() {

         return deliveryCost;
     }
     public void setDeliveryCost(String deliveryCost) {
         this.deliveryCost = deliveryCost;
     }
     public String getOrderTotal() {
         return orderTotal;
     }
     public void setOrderTotal(String orderTotal) {
         this.orderTotal = orderTotal;
     }
     public String getBillingAddressId() {
         return billingAddressId;
     }
     public void setBillingAddressId(String billingAddressId) {
         this.billingAddressId = billingAddressId;
     }
     public String getEmailId() {
         return emailId;
     }
     public void setEmailId(String emailId) {
         this.emailId = emailId;
     }
     /**
      * Returns the live list, not a copy, so additions made through it appear in the next parcel
      * write.
      */
     public ArrayList<AddressDetailsBean> getAlAddressDetails() {
         return alAddressDetails;
     }
     public void setAlAddressDetails(ArrayList<AddressDetailsBean> alAddressDetails) {
         this.alAddressDetails = alAddressDetails;
     }
     public String getAddressId() {
         return addressId;
     }
     public void setAddressId(String addressId) {
         this.addressId = addressId;
     }
     public String getQty() {
         return qty;
     }
     public void setQty(String qty) {
         this.qty = qty;
     }
     
     public ArrayList<ShippingOptions> getAlShippingOptions() {
        return alShippingOptions;
    }
    public void setAlShippingOptions(ArrayList<ShippingOptions> alShippingOptions) {
        this.alShippingOptions = alShippingOptions;
    }
    public void setProdCount(int prodCount) {
        this.prodCount = prodCount;
    }
    public int getProdCount() {
        return prodCount;
    }
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
    public String getOrderId() {
  
        return orderId;
    }
    public void setSelectedAddId(String selectedAddId) {
        this.selectedAddId = selectedAddId;
    }
    public String getSelectedAddId() {
        return selectedAddId;
    }
    public void setBillingAddressChecked(String billingAddressChecked) {
        BillingAddressChecked = billingAddressChecked;
    }
    public String getBillingAddressChecked() {
        return BillingAddressChecked;
    }
    public String getResponseCode() {
        return responseCode;
    }
    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }
    public String getRespMessage() {
        return respMessage;
    }
    public void setRespMessage(String respMessage) {
        this.respMessage = respMessage;
    }
    public void setListDosNumber(String listDosNumber) {
        this.listDosNumber = listDosNumber;
    }
    public String getListDosNumber() {
        return listDosNumber;
    }
    /**
     * Stores the caller's buffer itself, so later appends by the caller change this bean's date
     * text too.
     */
    public void setDateString(StringBuffer dateString) {
        this.dateString = dateString;
    }
    public StringBuffer getDateString() {
        return dateString;
    }
	public void setProfileOrderId(String profileOrderId) {
		this.profileOrderId = profileOrderId;
	}
	public String getProfileOrderId() {
		return profileOrderId;
	}
	
	public void setAlSavedCardDetails(ArrayList<SavedCardDetails> alSavedCardDetails)
	{
		this.alSavedCardDetails = alSavedCardDetails;
	}
	
	public ArrayList<SavedCardDetails> getAlSavedCardDetails() {
		return alSavedCardDetails;
	}
	
	public String getOversizedDeliveryCharge()
	{
		return oversizedDeliveryCharge;
	}
	public void setOversizedDeliveryCharge(String oversizedDeliveryCharge)
	{
		this.oversizedDeliveryCharge=oversizedDeliveryCharge;
	}
	public void setTotalSavings(String totalSavings) {
		this.totalSavings = totalSavings;
	}
	public String getTotalSavings() {
		return totalSavings;
	}
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(responseCode);
        out.writeString(respMessage);
        out.writeString(listDosNumber);
        // dateString may be unset
        if(dateString!=null){
        	// toString takes the buffer's current text, and the reading side rebuilds a separate
        	// buffer from it.
        	out.writeString(dateString.toString()); 
        }else{
        	// Writing a null string still fills the slot, so the reader's next readString lines up
        	// with orderId.
        	out.writeString(null);
        }
        out.writeString(orderId);
        out.writeString(addressId);
        out.writeString(qty);
        out.writeString(subtotal);
        out.writeString(salesTax);
        out.writeString(couponDiscount);
        out.writeString(shippingCost);
        out.writeString(deliveryCost);
        out.writeString(orderTotal);	
        out.writeString(oversizedDeliveryCharge);
        out.writeString(billingAddressId);
        out.writeString(emailId);
        // Written as an int at the same position where the constructor calls readInt.
        out.writeInt(prodCount);
        out.writeString(BillingAddressChecked);
        out.writeString(selectedAddId);
        out.writeString(profileOrderId);
        out.writeString(totalSavings);
        // Each list is written as its size followed by its elements, matching the three counted
        // loops in the constructor.
        out.writeInt(this.alAddressDetails.size());
		for (AddressDetailsBean addressDetailsBean : this.alAddressDetails) {
			addressDetailsBean.writeToParcel(out, flags); 
		}
		out.writeInt(this.alShippingOptions.size());
		for(ShippingOptions shippingOptions:this.alShippingOptions){
			shippingOptions.writeToParcel(out, flags);
		}
		out.writeInt(this.alSavedCardDetails.size());
		for(SavedCardDetails savedCardDetails:this.alSavedCardDetails){
			savedCardDetails.writeToParcel(out, flags);
		}
    }
    
    /**
     * This field is not part of the parcel layout. It is set and read only through these
     * accessors.
     */
    public String getCartErrorMsg() {
		return cartErrorMsg;
	}

	public void setCartErrorMsg(String cartErrorMsg) {
		this.cartErrorMsg = cartErrorMsg;
	}
 
}
