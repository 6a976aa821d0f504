package com.dordavia.android.common.util;


/**
 * Data of the BeanLegibler responses and screens.
 */
public class BeanLegibler {


}
