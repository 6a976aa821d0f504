// Stand-in for the Facebook SDK sample's dialog listener (see Facebook). The stand-in shows no Facebook
// dialog, so no listener is ever told a dialog's values.
package com.dordavia.android.facebook;

public abstract class BaseDialogListener {
}
