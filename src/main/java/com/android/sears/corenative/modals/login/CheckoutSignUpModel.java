/*
 * casTGT and sessionId are public and also have getters and setters, so either route reads and
 * writes the same value. cartId and customerInfo have no setters. customerInfo maps keys to
 * untyped values, so readers cast each entry after checking its type.
 */
package com.android.sears.corenative.modals.login;

import com.android.sears.basemodule.models.SALResponseModel;

import java.util.Map;

/**
 * Checkout registration reply: ticket, session, the cart carried over and customer info.
 */
public class CheckoutSignUpModel extends SALResponseModel {

    public String casTGT;

    public String sessionId;

    private String cartId;

    private Map<String, Object> customerInfo;

    public String getCasTGT() {
        return casTGT;
    }

    public void setCasTGT(String casTGT) {
        this.casTGT = casTGT;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getCartId() {
        return cartId;
    }

    public Map<String, Object> getCustomerInfo() {
        return customerInfo;
    }
}
