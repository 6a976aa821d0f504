// Stand-in for the Forter SDK's action types (see ForterSDK).
package com.forter.mobile.fortersdk.models;

public enum TrackType {
    ACCOUNT_LOGIN,
    ACCOUNT_LOGOUT,
    ADD_TO_CART
}
