/*
 * Ticket, session, cart id and customer info all have setters, so a caller can fill or replace
 * them after parsing; count has none. Ticket and session are also public fields, so direct writes
 * and the setters change the same value.
 */
package com.android.sears.corenative.modals.login;

import com.android.sears.basemodule.models.SALResponseModel;

import java.util.Map;

/**
 * Sign-in reply: the CAS ticket and SAL session that later calls send, the cart and customer
 * info.
 */
public class SignInModel extends SALResponseModel {

    public String casTGT;

    public String sessionId;

    private String cartId;

    /**
     * A boxed Integer, so a missing key leaves null and unboxing it throws; customerInfo values
     * are untyped and must be cast by the reader.
     */
    private Integer count;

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

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public Integer getCount() {
        return count;
    }

    public Map<String, Object> getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(Map<String, Object> customerInfo) {
        this.customerInfo = customerInfo;
    }
}
