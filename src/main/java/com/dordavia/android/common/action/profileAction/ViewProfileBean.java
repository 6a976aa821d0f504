/*
 * Carries a user profile as a tree of Parcelable value objects, so that the whole tree can be
 * passed through an Android Parcel. The tree holds account info with membership details, an
 * address book with a primary address and a list of secondary addresses, an empty express-checkout
 * section, a wallet of cards, and a list of preferred stores, each with details, an address and
 * opening times. Each type writes its fields to the Parcel in a fixed order, and its Parcel
 * constructor reads them back in exactly that order. Nested objects are written inline through
 * their own writeToParcel and read back through their CREATOR, and lists are written as an int
 * count followed by the elements. Default constructors fill strings with "" and create child
 * objects, so the trimming getters and the toString text builders work on a freshly built object.
 */
package com.dordavia.android.common.action.profileAction;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordavia.android.common.action.ApiBean;

import java.util.ArrayList;

/**
 * Root of the profile tree. Its Parcel layout is the account info, the address book, the
 * express-checkout section and the wallet, each written inline, followed by the preferred-store
 * count and the stores themselves.
 */
public class ViewProfileBean extends ApiBean implements Parcelable {

    private AccountInfo accountInfo;
    private AddressBook addressBook;
    private ExpressCheckout exprCheckout;
    private WalletInfo wallet;
    /**
     * Created at declaration, so both constructors start from an empty list; a default-constructed
     * bean parcels a count of 0.
     */
    private ArrayList<PreferedStore> preferedStores = new ArrayList<PreferedStore>();

    //--------------------------------------- Constructor
    public ViewProfileBean() {
        // Every child is created here because writeToParcel calls into each child without a null
        // check, and a bare bean must still be parcellable.
        accountInfo = new AccountInfo();
        addressBook = new AddressBook();
        exprCheckout = new ExpressCheckout();
        wallet = new WalletInfo();
    }

    /**
     * Reads in the same order as writeToParcel writes: four inline children, then an int count,
     * then that many stores. Any change to one method must be mirrored in the other, or every
     * later field is read from the wrong bytes.
     */
    public ViewProfileBean(Parcel p) {
        accountInfo = AccountInfo.CREATOR.createFromParcel(p);
        addressBook = AddressBook.CREATOR.createFromParcel(p);
        exprCheckout = ExpressCheckout.CREATOR.createFromParcel(p);
        wallet = WalletInfo.CREATOR.createFromParcel(p);
        // A count of zero, or a negative one, runs the loop no times and leaves the list empty.
        int size = p.readInt();
        preferedStores.clear();
        PreferedStore store = null;
        for (int i = 0; i < size; i++) {
            // Each store consumes its own nested fields (services, details, address, timing,
            // type), which advances the Parcel to the start of the next store.
            store = PreferedStore.CREATOR.createFromParcel(p);
            preferedStores.add(store);
        }
    }

    //--------------------------------------- Setters/ Getters

    public static final Parcelable.Creator<ViewProfileBean> CREATOR = new Parcelable.Creator<ViewProfileBean>() {
        // Android unparcels this type through the static field named CREATOR; newArray only sizes
        // a typed array and fills nothing.
        @Override
        public ViewProfileBean[] newArray(int size) {
            return new ViewProfileBean[size];
        }
        // Delegates to the Parcel constructor, so the read order is defined in one place.
        @Override
        public ViewProfileBean createFromParcel(Parcel source) {
            return new ViewProfileBean(source);
        }
    };

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public AddressBook getAddressBook() {
        return addressBook;
    }

    public void setAddressBook(AddressBook addressBook) {
        this.addressBook = addressBook;
    }

    public ExpressCheckout getExprCheckout() {
        return exprCheckout;
    }

    public void setExprCheckout(ExpressCheckout exprCheckout) {
        this.exprCheckout = exprCheckout;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the parcelled content contains file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // Every child and every list element must be non-null, because each is dereferenced here;
        // the setters accept null, so callers must not store null before parcelling.
        accountInfo.writeToParcel(p, flags);
        addressBook.writeToParcel(p, flags);
        exprCheckout.writeToParcel(p, flags);
        wallet.writeToParcel(p, flags);
        // The count is written before the elements so that the reader knows how many stores to
        // rebuild.
        p.writeInt(preferedStores.size());
        for (PreferedStore store : preferedStores) {
            store.writeToParcel(p, flags);
        }
    }

    public void setWallet(WalletInfo wallet) {
        this.wallet = wallet;
    }

    public WalletInfo getWallet() {
        return wallet;
    }

    public void setPreferedStores(ArrayList<PreferedStore> preferedStores) {
        // Keeps the caller's list by reference; later changes made through either reference show
        // up in this bean and in what gets parcelled.
        this.preferedStores = preferedStores;
    }

    public ArrayList<PreferedStore> getPreferedStores() {
        // Returns the live list itself, so adding to it changes this bean.
        return preferedStores;
    }



    /*****************************************************************************************
     *  STORE TIMING 
     *
     */
    public static class StoreTiming implements Parcelable{
        /**
         * Each of the three fields is stored raw and trimmed only when read back through its
         * getter.
         */
        private String mon2Fri;
        private String sat;
        private String sun;

        //--------------------------------------- Constructor
        public StoreTiming() {
            // Starts every field as "" so the trimming getters work before any setter runs.
            mon2Fri="";
            sat="";
            sun = "";
        }
        /**
         * Reads mon2Fri, sat and sun in the order writeToParcel writes them. readString returns
         * null when null was written, and a null field makes its getter throw NullPointerException
         * on trim, so these fields must hold non-null strings when parcelled.
         */
        public StoreTiming(Parcel p) {
            mon2Fri =p.readString();
            sat=p.readString();
            sun=p.readString();                        
        }

        //--------------------------------------- Overrides
        @Override
        public void writeToParcel(Parcel p, int flags) {
            p.writeString(mon2Fri);
            p.writeString(sat);
            p.writeString(sun);                        
        }
        /**
         * Used by StoreDetails to read the timing inline, with no class-name marker in the Parcel.
         */
        public static final Parcelable.Creator<StoreTiming> CREATOR = new Parcelable.Creator<StoreTiming>() {
            @Override
            public StoreTiming[] newArray(int size) {
                return new StoreTiming[size];
            }
            @Override
            public StoreTiming createFromParcel(Parcel source) {
                return new StoreTiming(source);
            }
        };        
        //--------------------------------------- Setters/ Getters

        public String getMon2Fri() {
            // Trims on every read, so leading or trailing spaces in the stored value never reach
            // callers.
            return mon2Fri.trim();
        }
        public void setMon2Fri(String mon2Fri) {
            this.mon2Fri = mon2Fri;
        }
        public String getSat() {
            return sat.trim();
        }
        public void setSat(String sat) {
            this.sat = sat;
        }
        public String getSun() {
            return sun.trim();
        }
        public void setSun(String sun) {
            this.sun = sun;
        }        
        @Override
        public int describeContents() {
            return 0;
        }
    }//--------------------------- End of store Timing


    /*****************************************************************************************
     * Store Address 
     */

    public static class StoreAddress implements Parcelable{
        /**
         * Unlike the other three fields, location comes back from its getter untrimmed.
         */
        private String location;
        private String city ;
        private String state;
        private String zipcode;
        public StoreAddress() {
            // Empty defaults let toString and the trimming getters run without null checks.
            location="";
            city ="";
            state="";
            zipcode="";
        }

        //--------------------------------------- Constructor
        public StoreAddress(Parcel p) {
            // Reads in the order location, city, state, zipcode, which matches writeToParcel
            // below.
            location=p.readString();
            city = p.readString();
            state=p.readString();
            zipcode=p.readString();
        }

        //--------------------------------------- Overrides
        @Override
        public void writeToParcel(Parcel p, int flags) {
            p.writeString(location);
            p.writeString(city);
            p.writeString(state);
            p.writeString(zipcode);           
        }
        /**
         * Used by StoreDetails to read the address inline, right after the store name.
         */
        public static final Parcelable.Creator<StoreAddress> CREATOR = new Parcelable.Creator<StoreAddress>() {
            @Override
            public StoreAddress[] newArray(int size) {
                return new StoreAddress[size];
            }
            @Override
            public StoreAddress createFromParcel(Parcel source) {
                return new StoreAddress(source);
            }
        };

        //--------------------------------------- Setters/ Getters

        public String getLocation() {
            return location;
        }
        public void setLocation(String location) {
            this.location = location;
        }
        public String getCity() {
            return city.trim();
        }
        public void setCity(String city) {
            this.city = city;
        }
        public String getState() {
            return state.trim();
        }
        public void setState(String state) {
            this.state = state;
        }
        public String getZipcode() {
            return zipcode.trim();
        }
        public void setZipcode(String zipcode) {
            this.zipcode = zipcode;
        }
        @Override
        public String toString() {
            // Builds up to two lines: the location, then city,state,zip joined by commas. For
            // example "12 Main St", "Springfield", "IL" and "62701" give "12 Main
            // St\nSpringfield,IL,62701".
            String ret="";
            // equalsIgnoreCase("") is just an emptiness test here; a field holding only spaces
            // counts as present and is appended.
            if(!location.equalsIgnoreCase("")) {
                ret+=location +"\n";
            }
            // City follows the newline directly, with no separator, while state and zip below each
            // bring their own leading comma.
            if(!city.equalsIgnoreCase("")) {
                ret+=city;
            }            
            if(!state.equalsIgnoreCase("")) {
                ret+="," +state;
            }
            if(!zipcode.equalsIgnoreCase("")) {
                ret+="," +zipcode;
            }
            // trim drops the trailing newline when location is the only field set, so "12 Main
            // St\n" becomes "12 Main St".
            ret=ret.trim();
            // Covers a missing city with no location: "", "", "IL", "62701" first give
            // ",IL,62701", and removing the first character leaves "IL,62701". Only a comma at the
            // very start of the whole string is removed, and only one.
            if(ret.startsWith(",")) {
                ret=ret.substring(1);            
            }
            // None of the steps above appends a trailing comma, so this removes only a comma that
            // came from the end of a field's own text.
            if(ret.endsWith(",")) {
                ret=ret.substring(0,ret.length()-1);
            }            
            return ret;            
        }
        @Override
        public int describeContents() {
            return 0;
        }
    }//--------------------------- End of store Address


    /*****************************************************************************************
     * Store Details 
     */


    public static class StoreDetails implements Parcelable{
        /**
         * The store name getter returns the raw value, while the unit number and phone getters
         * trim theirs.
         */
        private String StoreUnitNumber;
        private String StoreName;
        private StoreAddress  address;
        private String  storePhone;
        private StoreTiming timing;

        //--------------------------------------- Constructor
        public StoreDetails() {
            // Creates an empty address and timing so that writeToParcel and toString can call into
            // them on a new object.
            StoreUnitNumber="";
            StoreName ="";
            address = new StoreAddress();
            storePhone ="";
            timing = new StoreTiming();
        }
        public StoreDetails(Parcel p) {
            // Read order is unit number, name, the inline address (four strings), phone, then the
            // inline timing (three strings); writeToParcel must keep the same sequence.
            StoreUnitNumber =p.readString();
            StoreName =p.readString();            
            address = StoreAddress.CREATOR.createFromParcel(p);
            storePhone =p.readString();
            timing = StoreTiming.CREATOR.createFromParcel(p); 
        }
        //--------------------------------------- Overrides
        @Override
        public void writeToParcel(Parcel p, int flags) {
            p.writeString(StoreUnitNumber);
            p.writeString(StoreName);
            // Written inline instead of through writeParcelable, so no class name is stored and
            // the reader must know that a StoreAddress comes next.
            address.writeToParcel(p, flags);
            p.writeString(storePhone);
            timing.writeToParcel(p, flags);
        }

        public static final Parcelable.Creator<StoreDetails> CREATOR = new Parcelable.Creator<StoreDetails>() {
            @Override
            public StoreDetails[] newArray(int size) {
                return new StoreDetails[size];
            }
            @Override
            public StoreDetails createFromParcel(Parcel source) {
                return new StoreDetails(source);
            }
        };
        //--------------------------------------- Setters/ Getters
        public String getStoreUnitNumber() {
            return StoreUnitNumber.trim();
        }

        public void setStoreUnitNumber(String storeUnitNumber) {
            StoreUnitNumber = storeUnitNumber;
        }

        public StoreAddress getAddress() {
            return address;
        }
        public void setAddress(StoreAddress address) {
            this.address = address;
        }
        public String getStorePhone() {
            return storePhone.trim();
        }
        public void setStorePhone(String storePhone) {
            this.storePhone = storePhone;
        }
        public void setTiming(StoreTiming timing) {
            this.timing = timing;
        }
        public StoreTiming getTiming() {
            return timing;
        }
        @Override
        public String toString() {
            // Joins the name, the address text and the phone on separate lines. For example "Store
            // 1", an address giving "12 Main St\nSpringfield,IL,62701" and "555-0100" give "Store
            // 1\n12 Main St\nSpringfield,IL,62701\n555-0100".
            String ret="";
            // Name and address are null-checked, but storePhone is not: it must be non-null here
            // or equalsIgnoreCase throws.
            if(StoreName!=null) {
                ret+=StoreName +"\n";
            }
            if (address!=null) {
                // An empty address string adds nothing, so the name and the phone end up separated
                // by two newlines, as in "Store 1\n\n555-0100".
                ret+=address.toString();
            }
            if(!storePhone.equalsIgnoreCase("")) {
                ret+="\n" + storePhone;
            }
            // With no phone and an empty address, "Store 1\n" trims to "Store 1".
            ret=ret.trim();
            // Removes a single comma at the very start or end of the whole text, as
            // StoreAddress.toString does.
            if(ret.startsWith(",")) {
                ret=ret.substring(1);            
            }
            if(ret.endsWith(",")) {
                ret=ret.substring(0,ret.length()-1);
            }            
            return ret;

        }
        @Override
        public int describeContents() {
            return 0;
        }
        public void setStoreName(String storeName) {
            StoreName = storeName;
        }
        public String getStoreName() {
            return StoreName;
        }

    }//--------------------------- End of store Details

    /*****************************************************************************************
     * Preffered Store 
     */
    public static class PreferedStore implements Parcelable{

        /**
         * Service names are parcelled as a count followed by one string each; the list starts
         * empty.
         */
        private ArrayList<String> availableStoreService = new ArrayList<String>();
        private StoreDetails storedetail;
        private String PreferredStoreType;

        /**
         * Leaves the services list empty and creates empty details, so a bare store parcels as
         * count 0, the empty detail fields, then "".
         */
        public PreferedStore() {
            storedetail = new StoreDetails();
            PreferredStoreType ="";
        }
        /**
         * Read order is the service count, the service strings, the inline StoreDetails, then the
         * store type, which matches writeToParcel.
         */
        public PreferedStore(Parcel p) {
            int size = p.readInt();
            availableStoreService.clear();
            for(int i=0; i<size; i++) {
                availableStoreService.add(p.readString());
            }
            storedetail = StoreDetails.CREATOR.createFromParcel(p);
            PreferredStoreType = p.readString();            
        }
        @Override
        public void writeToParcel(Parcel p, int flags) {
            // Each service string must follow its count in the same order so that the loop in the
            // Parcel constructor lines up.
            p.writeInt(availableStoreService.size());
            for(String svc : availableStoreService) {
                p.writeString(svc);
            }
            storedetail.writeToParcel(p, flags);
            p.writeString(PreferredStoreType);
        }

        /**
         * Used by ViewProfileBean to read each preferred store inline after the store count.
         */
        public static final Parcelable.Creator<PreferedStore> CREATOR = new Parcelable.Creator<PreferedStore>() {
            @Override
            public PreferedStore[] newArray(int size) {
                return new PreferedStore[size];
            }
            @Override
            public PreferedStore createFromParcel(Parcel source) {
                return new PreferedStore(source);
            }
        };

        public ArrayList<String> getAvailableStoreService() {
            // Returns the live list, so changes made by callers go straight into this object.
            return availableStoreService;
        }
        public void setAvailableStoreService(ArrayList<String> availableStoreService) {
            this.availableStoreService = availableStoreService;
        }
        public StoreDetails getStoredetail() {
            return storedetail;
        }
        public void setStoredetail(StoreDetails storedetail) {
            this.storedetail = storedetail;
        }
        public String getPreferredStoreType() {
            // Trims on read; a null type stored through the setter or read from the Parcel makes
            // this throw NullPointerException.
            return PreferredStoreType.trim();
        }
        public void setPreferredStoreType(String preferredStoreType) {
            PreferredStoreType = preferredStoreType;
        }
        @Override
        public int describeContents() {
            return 0;
        }    
    }// ---------------------------- End of Preferred Store Class



    /*****************************************************************************************
     * Wallet
     */

    public static class CardInfo implements Parcelable{
        /**
         * The expiry month and year are kept as strings, and IsPrime is the only non-string field.
         */
        private String cardType;
        private String CardNameDisplay;
        private String AccountNumber;
        private String CardExpireMonth;
        private String CardExpireYear;
        private boolean IsPrime;
        private String PIId;
        public CardInfo() {
            // Every string starts as "" so the trimming getters work, and IsPrime starts false.
            cardType ="";
            CardNameDisplay = "";
            AccountNumber ="";
            CardExpireMonth ="";
            CardExpireYear ="";
            IsPrime =false;
            PIId="";
        }

        public CardInfo(Parcel p) {
            // Read order is type, display name, account number, expiry month, expiry year, the
            // prime flag as an int, then PIId.
            cardType =p.readString();
            CardNameDisplay =p.readString();
            AccountNumber =p.readString();
            CardExpireMonth=p.readString();
            CardExpireYear =p.readString();
            int r = p.readInt();
            // The flag travels as an int: 1 reads back as true and any other value, including 0,
            // as false.
            IsPrime = r == 1?true:false;
            PIId =p.readString();
        }
        @Override
        public void writeToParcel(Parcel p, int flags) {
            p.writeString(cardType);
            p.writeString(CardNameDisplay);
            p.writeString(AccountNumber);
            p.writeString(CardExpireMonth);
            p.writeString(CardExpireYear);
            // Writes 1 for true and 0 for false, which is what the reader above expects.
            p.writeInt(isPrime()?1:0);
            p.writeString(PIId);
        }
        /**
         * Used by WalletInfo to read each card inline after the card count.
         */
        public static final Parcelable.Creator<CardInfo> CREATOR = new Parcelable.Creator<CardInfo>() {
            @Override
            public CardInfo[] newArray(int size) {
                return new CardInfo[size];
            }
            @Override
            public CardInfo createFromParcel(Parcel source) {
                return new CardInfo(source);
            }
        };


        //--------------------------------------- Setters/ Getters

        public String getCardType() {
            return cardType.trim();
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public String getCardNameDisplay() {
            return CardNameDisplay.trim();
        }

        public void setCardNameDisplay(String cardNameDisplay) {
            CardNameDisplay = cardNameDisplay;
        }

        public String getAccountNumber() {
            // Returns the stored account number with surrounding whitespace removed; the stored
            // value itself is not changed.
            return AccountNumber.trim();
        }

        public void setAccountNumber(String accountNumber) {
            AccountNumber = accountNumber;
        }

        public String getCardExpireMonth() {
            return CardExpireMonth.trim();
        }

        public void setCardExpireMonth(String cardExpireMonth) {
            CardExpireMonth = cardExpireMonth;
        }

        public String getCardExpireYear() {
            return CardExpireYear.trim();
        }

        public void setCardExpireYear(String cardExpireYear) {
            CardExpireYear = cardExpireYear;
        }

        public boolean isPrime() {
            return IsPrime;
        }

        public void setIsPrime(boolean isPrime) {
            IsPrime = isPrime;
        }

        public String getPIId() {
            return PIId.trim();
        }

        public void setPIId(String pIId) {
            PIId = pIId;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }// ---------------------------------------- End of CardInfo

    /**
     * Lays out orderId before the card count and cards, unlike ViewProfileBean and PreferedStore,
     * which put their list count before or after other fields differently; the reader must follow
     * this exact layout.
     */
    public static class WalletInfo implements Parcelable{
        /**
         * Created at declaration, so a default wallet parcels as "" followed by a card count of 0.
         */
        private ArrayList<CardInfo> cards = new ArrayList<CardInfo>();
        private String orderId;
        public WalletInfo() {
            orderId="";
        }
        public WalletInfo(Parcel p) {
            // orderId is read first because writeToParcel writes it before the count.
            orderId = p.readString();
            int size = p.readInt();
            cards.clear();
            CardInfo card =null;
            for(int i = 0; i<size; i++){
                // Each CardInfo consumes its five strings, an int and a final string before the
                // next card starts.
                card =CardInfo.CREATOR.createFromParcel(p);
                cards.add(card);
            }
        }
        @Override
        public void writeToParcel(Parcel p, int flags) {
            p.writeString(orderId);
            p.writeInt(cards.size());
            for(CardInfo card : cards) {
                card.writeToParcel(p, flags);
            }
        }
        public static final Parcelable.Creator<WalletInfo> CREATOR = new Parcelable.Creator<WalletInfo>() {
            @Override
            public WalletInfo[] newArray(int size) {
                return new WalletInfo[size];
            }
            @Override
            public WalletInfo createFromParcel(Parcel source) {
                return new WalletInfo(source);
            }
        };

        //--------------------------------------- Setters/ Getters
        public void setCards(ArrayList<CardInfo> cards) {
            // Stores the caller's list by reference, with no copy.
            this.cards = cards;
        }

        public ArrayList<CardInfo> getCards() {
            return cards;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderId() {
            // Trims on read; orderId must be non-null or this throws.
            return orderId.trim();
        }
        @Override
        public int describeContents() {
            return 0;
        }
    }// ---------------------------------------- End of Wallet


    /*****************************************************************************************
     * Express Checkout                           
     */
    // Express Checkout carries no data
    public static class ExpressCheckout implements Parcelable {
        /**
         * Reads nothing from the Parcel, so after the address book ViewProfileBean goes straight
         * on to the wallet.
         */
        public ExpressCheckout(Parcel p) {

        }

        public ExpressCheckout() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel p, int flags) {
        }
        /**
         * Called from the ViewProfileBean Parcel constructor even though it consumes no data, so
         * the section still comes back as a non-null object.
         */
        public static final Parcelable.Creator<ExpressCheckout> CREATOR = new Parcelable.Creator<ExpressCheckout>() {
            @Override
            public ExpressCheckout[] newArray(int size) {
                return new ExpressCheckout[size];
            }
            @Override
            public ExpressCheckout createFromParcel(Parcel source) {
                return new ExpressCheckout(source);
            }
        };
    }// ---------------------------------------- End of ExpressCheckout


    /*****************************************************************************************
     * Address Book
     */

    public static class Address implements Parcelable{
        /**
         * Sixteen string fields, each parcelled as one string in declaration order.
         */
        private String addressId;
        private String firstName;
        private String lastName;
        private String middleName;
        private String address1;
        private String address2;
        private String city;
        private String state;
        private String zipCode;
        private String nickName;
        private String phone1;
        private String ext1;
        private String mobile;
        private String ext2;
        private String dayPhone;
        private String evePhone;

        public Address() {
            // Every field starts as "" because toString calls equalsIgnoreCase on most of them
            // without null checks.
            addressId ="";
            firstName="";
            lastName ="";
            middleName ="";
            address1="";
            address2="";
            city="";
            state="";
            zipCode="";
            nickName="";
            phone1 ="";
            ext1="";
            mobile="";
            ext2="";
            dayPhone =""; 
            evePhone="";
        }

        public Address(Parcel p) {
            // Reads all sixteen strings in the order writeToParcel writes them; adding a field
            // means adding it at the same position in both methods.
            addressId =p.readString();
            firstName= p.readString();
            lastName =p.readString();
            middleName =p.readString();
            address1=p.readString();
            address2=p.readString();
            city=p.readString();
            state=p.readString();
            zipCode=p.readString();
            nickName=p.readString();
            phone1 =p.readString();
            ext1=p.readString();
            mobile=p.readString();
            ext2=p.readString();
            dayPhone =p.readString(); 
            evePhone=p.readString();
        }

        @Override
        public void writeToParcel(Parcel p, int flags) {
            p.writeString(addressId );
            p.writeString(firstName);
            p.writeString(lastName );
            p.writeString(middleName );
            p.writeString(address1);
            p.writeString(address2);
            p.writeString(city);
            p.writeString(state);
            p.writeString(zipCode);
            p.writeString(nickName);
            p.writeString(phone1 );
            p.writeString(ext1);
            p.writeString(mobile);
            p.writeString(ext2);
            p.writeString(dayPhone );
            p.writeString(evePhone);            
        }

        /**
         * Used by AddressBook for the primary address and for each secondary address.
         */
        public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
            @Override
            public Address[] newArray(int size) {
                return new Address[size];
            }
            @Override
            public Address createFromParcel(Parcel source) {
                return new Address(source);
            }
        };

        //--------------------------------------- Setters/ Getters

        public String getAddressId() {

            // Returned untrimmed, like the phone, extension and mobile getters below, while the
            // name, street, city, state, zip and nickname getters trim.
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public String getFirstName() {
            return firstName.trim();
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getLastName() {
            return lastName.trim();
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getMiddleName() {
            return middleName.trim();
        }

        public void setMiddleName(String middleName) {
            this.middleName = middleName;
        }

        public String getAddress1() {
            return address1.trim();
        }

        public void setAddress1(String address1) {
            this.address1 = address1;
        }

        public String getAddress2() {
            return address2.trim();
        }

        public void setAddress2(String address2) {
            this.address2 = address2;
        }

        public String getCity() {
            return city.trim();
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getState() {
            return state.trim();
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getZipCode() {
            return zipCode.trim();
        }

        public void setZipCode(String zipCode) {
            this.zipCode = zipCode;
        }

        public String getNickName() {
            return nickName.trim();
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPhone1() {
            return phone1;
        }

        public void setPhone1(String phone1) {
            this.phone1 = phone1;
        }

        public String getExt1() {
            return ext1;
        }

        public void setExt1(String ext1) {
            this.ext1 = ext1;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String phone2) {
            this.mobile = phone2;
        }

        public String getExt2() {
            return ext2;
        }

        public void setExt2(String ext2) {
            this.ext2 = ext2;
        }

        public String getDayPhone() {
            return dayPhone;
        }

        public void setDayPhone(String dayPhone) {
            this.dayPhone = dayPhone;
        }

        public String getEvePhone() {
            return evePhone;
        }

        public void setEvePhone(String evePhone) {
            this.evePhone = evePhone;
        }        

        @Override
        public String toString() {
            String ret="";
            // Name parts are joined with commas and no spaces; an empty middle name gives
            // "John,Smith" instead of leaving an empty slot.
            if(!firstName.equalsIgnoreCase("")) {
                ret+=firstName;
            }
            if(!middleName.equalsIgnoreCase("")) {
                ret+="," +middleName;
            }
            if(!lastName.equalsIgnoreCase("")) {
                ret+="," + lastName;
            }            

            if(!address1.equalsIgnoreCase("")) {
                ret+="\n" +address1;
            }
            if(!address2.equalsIgnoreCase("")) {
                ret+="\n" + address2;
            }
            // Only the city is trimmed before it is appended; every other field goes in exactly as
            // stored.
            if(!city.equalsIgnoreCase("")) {
                ret+="\n" + city.trim();
            }
            if(!state.equalsIgnoreCase("")) {
                ret+="," +state;
            }
            if(!zipCode.equalsIgnoreCase("")) {
                ret+="," + zipCode;
            }
            // An extension is shown only after its own number: ext1 is skipped when phone1 is
            // empty, however ext1 is set.
            if(!phone1.equalsIgnoreCase("")) {
                ret+="\n" + phone1;
                if(!ext1.equalsIgnoreCase("")) {
                    ret+="-" + ext1;
                }
            }
            if(!mobile.equalsIgnoreCase("")) {
                ret+="\n" + mobile;
                if(!ext2.equalsIgnoreCase("")) {
                    ret+="-" + ext2;
                }
            }

            // The evening phone is appended without any extension.
            if(!evePhone.equalsIgnoreCase("")) {
                ret+="\n" + evePhone;
            }

            // trim removes the leading newline left when all three name fields are empty and
            // address1 is set.
            ret=ret.trim();

            // Strips the comma left by an empty first name, so ",Q,Smith" becomes "Q,Smith".
            if(ret.startsWith(",")) {
                ret=ret.substring(1);            
            }
            if(ret.endsWith(",")) {
                ret=ret.substring(0,ret.length()-1);
            }            
            return ret;

        }
        @Override
        public int describeContents() {

            return 0;
        }
    }// ---------------------------- End of Address

    /**
     * Parcel layout is the inline primary Address, the secondary count, each secondary Address,
     * then userId.
     */
    public static class AddressBook implements Parcelable{
        private Address primaryAddress;
        /**
         * Created at declaration, so a new book has no secondary addresses and parcels a count of
         * 0.
         */
        private ArrayList<Address> secondaryAddress = new ArrayList<ViewProfileBean.Address>();
        private String userId;
        public AddressBook() {
            // A blank primary address is created so that writeToParcel can call into it right
            // away.
            primaryAddress = new Address();
            userId = "";
        }
        public AddressBook(Parcel p) {
            // The primary address comes first and consumes sixteen strings before the count is
            // read.
            primaryAddress = Address.CREATOR.createFromParcel(p);
            int size = p.readInt();
            secondaryAddress.clear();
            for(int i =0; i<size; i++) {
                Address address = Address.CREATOR.createFromParcel(p);
                secondaryAddress.add(address);
            }
            // userId comes last, after all secondary addresses, matching writeToParcel.
            userId =p.readString();
        }

        @Override
        public void writeToParcel(Parcel p, int flags) {
            // primaryAddress must be non-null here, and so must every element of secondaryAddress.
            primaryAddress.writeToParcel(p, flags);
            p.writeInt(secondaryAddress.size());
            for(Address address : secondaryAddress) {
                address.writeToParcel(p, flags);
            }
            p.writeString(userId);            
        }

        public static final Parcelable.Creator<AddressBook> CREATOR = new Parcelable.Creator<AddressBook>() {
            @Override
            public AddressBook[] newArray(int size) {
                return new AddressBook[size];
            }
            @Override
            public AddressBook createFromParcel(Parcel source) {
                return new AddressBook(source);
            }
        };
        //--------------------------------------- getters/ setters

        public Address getPrimaryAddress() {
            return primaryAddress;
        }

        public void setPrimaryAddress(Address primaryAddress) {
            this.primaryAddress = primaryAddress;
        }

        public ArrayList<Address> getSecondaryAddress() {
            // Returns the live list; callers that add to it change what gets parcelled.
            return secondaryAddress;
        }

        public void setSecondaryAddress(ArrayList<Address> secondaryAddress) {
            this.secondaryAddress = secondaryAddress;
        }
        public void setUserId(String userId) {
            this.userId = userId;
        }
        public String getUserId() {
            // Trims on read; userId must be non-null.
            return userId.trim();
        }
        @Override
        public int describeContents() {
            return 0;
        }
    }// --------------------- End of Address Book


    /*****************************************************************************************
     * Account Info
     */

    public static class AccountInfo implements Parcelable {
        /**
         * Twelve strings followed by a nested MembershipDetails, which is the only child in this
         * tree written with writeParcelable instead of inline.
         */
        private String firstName;
        private String bMonth;
        private String bDay;
        private String bYear;
        private String email1;
        private String email2;
        private String email3;
        private String MiddleName;
        private String LastName;
        private String zipCode;
        private String homePhone;
        private String mobilePhone;
        private MembershipDetails membershipDetails;


        //--------------------------------------- Constructor
        public AccountInfo() {
            // All strings start as "" and membershipDetails starts as an empty object, so the
            // trimming getters and writeParcelable have values to use.
            firstName ="";
            bMonth ="";
            bDay ="";
            bYear ="";
            email1 ="";
            email2 ="";
            email3 ="";
            MiddleName ="";
            LastName="";
            zipCode="";
            homePhone ="";
            mobilePhone ="";
            membershipDetails = new MembershipDetails();
        }
        public AccountInfo(Parcel p) {
            // Reads the twelve strings in the same order writeToParcel writes them, then the
            // membership object.
            firstName =p.readString();
            bMonth =p.readString();
            bDay =p.readString();
            bYear =p.readString();
            email1 =p.readString();
            email2 =p.readString();
            email3 =p.readString();
            MiddleName =p.readString();
            LastName=p.readString();
            zipCode=p.readString();
            homePhone =p.readString();
            mobilePhone =p.readString();
            // readParcelable reads the class name stored by writeParcelable and finds that class's
            // CREATOR through this class loader; a null written by writeParcelable reads back as
            // null.
            membershipDetails = (MembershipDetails) p.readParcelable(getClass().getClassLoader());
        }
        //--------------------------------------- Overrides
        @Override
        public void writeToParcel(Parcel p, int flags) {            
            p.writeString(firstName);
            p.writeString(bMonth);
            p.writeString(bDay);
            p.writeString(bYear);
            p.writeString(email1);
            p.writeString(email2);
            p.writeString(email3);
            p.writeString(MiddleName);
            p.writeString(LastName);
            p.writeString(zipCode);
            p.writeString(homePhone);
            p.writeString(mobilePhone);
            // writeParcelable stores the class name ahead of the fields, unlike the inline writes
            // used elsewhere, and it also accepts a null membershipDetails.
            p.writeParcelable(membershipDetails, flags);
        }

        public static final Parcelable.Creator<AccountInfo> CREATOR = new Parcelable.Creator<AccountInfo>() {
            @Override
            public AccountInfo[] newArray(int size) {
                return new AccountInfo[size];
            }
            @Override
            public AccountInfo createFromParcel(Parcel source) {
                return new AccountInfo(source);
            }
        };

        //--------------------------------------- Getters/ Setters
        public String getFirstName() {

            // Trims on read, as do the birth date, email and name getters; zip code and the phones
            // come back raw.
            return firstName.trim();
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public MembershipDetails getMembershipDetails() {
            return membershipDetails;
        }

        public void setMembershipDetails(MembershipDetails membershipDetails) {
            this.membershipDetails = membershipDetails;
        }

        public String getBMonth() {
            return bMonth.trim();
        }

        public void setBMonth(String bMonth) {
            this.bMonth = bMonth;
        }

        public String getBDay() {
            return bDay.trim();
        }

        public void setBDay(String bDay) {
            this.bDay = bDay;
        }

        public String getBYear() {
            return bYear.trim();
        }

        public void setBYear(String bYear) {
            this.bYear = bYear;
        }

        public String getEmail1() {
            return email1.trim();
        }

        public void setEmail1(String email1) {
            this.email1 = email1;
        }

        public String getEmail2() {
            return email2.trim();
        }

        public void setEmail2(String email2) {
            this.email2 = email2;
        }

        public String getEmail3() {
            return email3.trim();
        }

        public void setEmail3(String email3) {
            this.email3 = email3;
        }

        public String getMiddleName() {
            return MiddleName.trim();
        }

        public void setMiddleName(String middleName) {
            MiddleName = middleName;
        }

        public String getLastName() {
            return LastName.trim();
        }

        public void setLastName(String lastName) {
            LastName = lastName;
        }

        public String getZipCode() {
            // Returned exactly as stored, without trimming.
            return zipCode;
        }

        public void setZipCode(String zipCode) {
            this.zipCode = zipCode;
        }

        public String getHomePhone() {
            return homePhone;
        }

        public void setHomePhone(String homePhone) {
            this.homePhone = homePhone;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }//-- End Of Account Info Object
    
    /**
     * Two strings, written in the order sywr then craftsmanClub, and read back in that order by
     * the Parcel constructor.
     */
    public static class MembershipDetails implements Parcelable{

        //-----------------Membership Details
        private String sywr;
        private String craftsmanClub;


        public MembershipDetails() {
            // Both fields start as "".
            sywr ="";
            craftsmanClub="";
        }
        public MembershipDetails(Parcel p) {
            // Values read from the Parcel are stored as they are; the space removal in setSywr
            // does not apply here.
            sywr =p.readString();
            craftsmanClub =p.readString();
        }        

        //--------------------------------------- Setter/ Getters
        public String getSywr() {
            // Neither getter trims, so values that arrived through the Parcel or the other setter
            // come back unchanged.
            return sywr;
        }

        public void setSywr(String sywr) {
            // replaceAll treats " " as a regex that matches a single space, so "1234 5678 90"
            // becomes "1234567890"; tabs and other whitespace stay. A null argument throws
            // NullPointerException.
            this.sywr = sywr.replaceAll(" ", "");
        }

        public String getCraftsmanClub() {
            return craftsmanClub;
        }

        public void setCraftsmanClub(String craftsmanClub) {
            this.craftsmanClub = craftsmanClub;
        }
        @Override
        public int describeContents() {
            return 0;
        }
        /**
         * Found by readParcelable in AccountInfo through the class name stored in the Parcel.
         */
        public static final Parcelable.Creator<MembershipDetails> CREATOR = new Parcelable.Creator<MembershipDetails>() {
            @Override
            public MembershipDetails[] newArray(int size) {
                return new MembershipDetails[size];
            }
            @Override
            public MembershipDetails createFromParcel(Parcel source) {
                return new MembershipDetails(source);
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order must match the Parcel constructor: sywr first, then craftsmanClub.
            dest.writeString(sywr);
            dest.writeString(craftsmanClub);
        }

    }
}
