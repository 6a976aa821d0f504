/*
 * A process-wide instance created lazily: getInstance makes it on first use. clear drops it, so
 * the next getInstance starts with every field null, including the store.
 */
package com.android.sears.corenative.modals;

/**
 * Process-wide state of the session: the signed-in member and the coupon
 * service's customer and interaction ids. clear() drops it all (sign-out).
 */
public class AppSingleton {

    private static AppSingleton instance;

    private CurrentUser currentUser;

    private String customerUuid;

    private String interactionSessionId;

    /**
     * Synchronized so that two threads cannot each create an instance. The setters and getters are
     * not synchronized.
     */
    public static synchronized AppSingleton getInstance() {
        if (instance == null) {
            instance = new AppSingleton();
        }
        return instance;
    }

    /**
     * Code still holding the old instance keeps its values; only later getInstance calls see the
     * fresh object.
     */
    public static synchronized void clear() {
        instance = null;
    }

    public void setCurrentUser(CurrentUser currentUser) {
        this.currentUser = currentUser;
    }

    public String getCustomerUuid() {
        return customerUuid;
    }

    public void setCustomerUuid(String customerUuid) {
        this.customerUuid = customerUuid;
    }

    public String getInteractionSessionId() {
        return interactionSessionId;
    }

    public void setInteractionSessionId(String interactionSessionId) {
        this.interactionSessionId = interactionSessionId;
    }

    /**
     * Also reset by clear, since it lives on the instance.
     */
    private com.android.sears.corenative.modals.location.StoreLocationModel currentStore;

    public com.android.sears.corenative.modals.location.StoreLocationModel getCurrentStore() {
        return currentStore;
    }

    public void setCurrentStore(com.android.sears.corenative.modals.location.StoreLocationModel currentStore) {
        this.currentStore = currentStore;
    }
}
