package com.android.sears.corenative.modals.deals;

import java.io.Serializable;

/**
 * One value of a deals filter, checked when the user picked it.
 */
public class Value implements Serializable {

    private String label;

    private boolean checked;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
