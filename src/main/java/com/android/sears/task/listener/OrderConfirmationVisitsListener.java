package com.android.sears.task.listener;

/**
 * Told when the member reaches the order confirmation page for the third time.
 */
public interface OrderConfirmationVisitsListener {

    void thirdOrderVisitEvent();
}
