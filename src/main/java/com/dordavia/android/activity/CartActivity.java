package com.dordavia.android.activity;

/**
 * Base of the cart and checkout screens (cart, ZIP and store choice, checkout sign-in, addresses,
 * delivery, cards, review and confirmation): the options menu, alerts and sign-in handling of
 * BaseActivity.
 */
public abstract class CartActivity extends BaseActivity {
}
