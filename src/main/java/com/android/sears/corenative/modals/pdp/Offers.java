package com.android.sears.corenative.modals.pdp;

import java.io.Serializable;

/**
 * Part of the product service answer (product details, prices, offers, reviews, questions), read from its JSON by Gson under the names it sends.
 */
public class Offers implements Serializable {


}
