package com.android.sears.corenative.modals.home;

/**
 * One recommended or recently viewed product of a recommendations feed.
 */
public class RelatedItemModal {
}
