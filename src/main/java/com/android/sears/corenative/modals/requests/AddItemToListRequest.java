package com.android.sears.corenative.modals.requests;

import java.io.Serializable;

/**
 * The request of adding a product to a list; ListPresenter keeps one per product screen.
 */
public class AddItemToListRequest implements Serializable {
}
