/*
 * A Runnable that deletes the selected badge through DeleteBadge when the button state is "add" in
 * any letter case, and does nothing for any other state. Checked failures are only logged because
 * run cannot throw them.
 */
package com.dordavia.android.action.social;

import com.dordavia.android.Utility;
import com.dordavia.android.common.SearsAppException;

import org.json.JSONException;

public class BadgeStatusChangeThread implements Runnable {

    private String currentbuttonState;
    private String badgeNo;

    public String getButtonState() {
        return currentbuttonState;
    }

    public void setButtonState(String currentbuttonState) {
        this.currentbuttonState = currentbuttonState;
    }

    public void run() {
        // An "add" state means the badge is currently added, so it gets deleted
        if (currentbuttonState.equalsIgnoreCase("add")) {
            DeleteBadge badgeDelete = new DeleteBadge();
            try {
                badgeDelete.deleteBadge();
            } catch (SearsAppException ex) {
                Utility.Log("exception message: "+ex.getMessage());

            } catch (JSONException ex) {
                Utility.Log("exception message: "+ex.getMessage());
            }
        }
    }
}
