package com.dordavia.android.common.action.searchAction;

/**
 * Search of one vertical (department); the screens keep the last one in ActivityParamSingleton.
 */
public class FetchVerticalSearchProd {
}
