/*
 * Serializable so it can travel in an Intent extra. Its fields are filled one by one through
 * setters. Each field stays null, or 0 for the count, until its setter runs.
 */
package com.android.sears.corenative.modals;

import com.android.sears.corenative.modals.login.SignInModel;
import com.android.sears.corenative.modals.profile.getprofile.UserProfileModel;
import com.android.sears.corenative.modals.profile.lookup.ProfileLookUpModel;

import java.io.Serializable;

/**
 * The signed-in member as the sign-in flow assembles it: the sign-in reply, profile, rewards
 * lookup and cart. It is handed from LoginActivity to the shell in the "current_user" extra.
 */
public class CurrentUser implements Serializable {

    /**
     * Any of the three models may still be null when read, because nothing sets them at
     * construction.
     */
    private SignInModel signInModal;

    private UserProfileModel profileModal;

    private ProfileLookUpModel lookUpModal;

    private String cartId;

    /**
     * A primitive int, so an unset count reads 0 and cannot be told apart from an empty cart.
     */
    private int cartCount;

    /**
     * The email and password are kept as given, with no checks. They are written out along with
     * the rest of the object whenever it is serialized.
     */
    private String userEmail;

    private String userPassword;

    public SignInModel getSignInModal() {
        return signInModal;
    }

    public void setSignInModal(SignInModel signInModal) {
        this.signInModal = signInModal;
    }

    public UserProfileModel getProfileModal() {
        return profileModal;
    }

    public void setProfileModal(UserProfileModel profileModal) {
        this.profileModal = profileModal;
    }

    public ProfileLookUpModel getLookUpModal() {
        return lookUpModal;
    }

    public void setLookUpModal(ProfileLookUpModel lookUpModal) {
        this.lookUpModal = lookUpModal;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public int getCartCount() {
        return cartCount;
    }

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }
}
