package com.dordavia.android.action.social;


/**
 * Data of the ProductDetailsThingsISetInfo responses and screens.
 */
public class ProductDetailsThingsISetInfo {


}
