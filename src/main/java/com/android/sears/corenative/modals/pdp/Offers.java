/*
 * Declares a serializable type with no fields or methods of its own.
 */
package com.android.sears.corenative.modals.pdp;

import java.io.Serializable;

public class Offers implements Serializable {


}
