// Stand-in for the Facebook SDK sample's dialog listener (see Facebook): told the dialog's values.
package com.dordavia.android.facebook;

import android.os.Bundle;

public abstract class BaseDialogListener {
    public abstract void onComplete(Bundle values);
}
