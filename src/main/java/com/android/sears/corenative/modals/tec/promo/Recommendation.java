package com.android.sears.corenative.modals.tec.promo;

import java.io.Serializable;

/**
 * One recommendation of the top categories and brands reply; nothing reads its fields yet.
 */
public class Recommendation implements Serializable {
}
