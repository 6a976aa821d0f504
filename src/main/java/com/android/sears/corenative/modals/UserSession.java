/*
 * Bundles sixteen session values, all Strings including the cart count, which are set once in the
 * constructor. Only encryptedSywr can be replaced afterwards; the rest have getters only.
 */
package com.android.sears.corenative.modals;

/**
 * The signed-in member's session as it is handed to the web pages (ActivityUtils.setMwebSession).
 */
public class UserSession {

    private String firstName;
    private String lastName;
    private String email;
    /**
     * Kept alongside encryptedSywr. The two are set independently, and nothing here keeps them in
     * step.
     */
    private String sywr;
    private String encryptedSywr;
    private String userId;
    private String casTGT;
    private String userType;
    private String loyaltyType;
    private String vipTier;
    private String memberType;
    private String cartCount;
    private String zipcode;
    private String cartId;
    private String craftsmanClubMemberStatus;
    private String sessionId;

    /**
     * All sixteen arguments are Strings taken by position, so swapping two of them still compiles
     * and silently stores values in the wrong fields. The order is first name, last name, email,
     * sywr, encryptedSywr, user id, casTGT, user type, loyalty type, VIP tier, member type, cart
     * count, zip code, cart id, club status, session id. No argument is checked, so nulls are
     * stored as given.
     */
    public UserSession(String firstName, String lastName, String email, String sywr, String encryptedSywr, String userId, String casTGT, String userType, String loyaltyType, String vipTier, String memberType, String cartCount, String zipcode, String cartId, String craftsmanClubMemberStatus, String sessionId) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.sywr = sywr;
        this.encryptedSywr = encryptedSywr;
        this.userId = userId;
        this.casTGT = casTGT;
        this.userType = userType;
        this.loyaltyType = loyaltyType;
        this.vipTier = vipTier;
        this.memberType = memberType;
        this.cartCount = cartCount;
        this.zipcode = zipcode;
        this.cartId = cartId;
        this.craftsmanClubMemberStatus = craftsmanClubMemberStatus;
        this.sessionId = sessionId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getSywr() {
        return sywr;
    }

    public String getEncryptedSywr() {
        return encryptedSywr;
    }

    public String getUserId() {
        return userId;
    }

    public String getCasTGT() {
        return casTGT;
    }

    public String getUserType() {
        return userType;
    }

    public String getLoyaltyType() {
        return loyaltyType;
    }

    public String getVipTier() {
        return vipTier;
    }

    public String getMemberType() {
        return memberType;
    }

    public String getCartCount() {
        return cartCount;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getCartId() {
        return cartId;
    }

    public String getCraftsmanClubMemberStatus() {
        return craftsmanClubMemberStatus;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * The only setter; it lets encryptedSywr be filled in after the session object already exists.
     */
    public void setEncryptedSywr(String encryptedSywr) {
        this.encryptedSywr = encryptedSywr;
    }
}
