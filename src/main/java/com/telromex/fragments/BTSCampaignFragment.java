/*
 * Declares scan and sweepstakes hooks whose bodies do nothing; the two queries always answer null
 * and false.
 */
package com.telromex.fragments;

import androidx.fragment.app.Fragment;

public class BTSCampaignFragment extends Fragment {

    public static final String TAG="";

    public void handleScanResult(String currentBarcodeText) {

    }

    public String getStartBarcode() {
        return null;
    }

    public void proceedToSweeps() {

    }

    public boolean isProceedButtonClicked() {
        return false;
    }

    public void showSweepsCompletedLandingPage(String sweepsName) {

    }
}
