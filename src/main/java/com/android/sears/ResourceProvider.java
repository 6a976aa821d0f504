/*
 * Gives access to strings and the default-named shared preferences through a context held only
 * weakly, so this object does not keep that context alive.
 */
package com.android.sears;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;

public class ResourceProvider {

    /**
     * `get()` returns null once the context has been collected, and each method then throws
     * `NullPointerException`.
     */
    private WeakReference<Context> context;

    public ResourceProvider(Context context) {
        this.context = new WeakReference(context);
    }

    public String getString(int resId) {
        return context.get().getString(resId);
    }

    public String getString(int resId, String val) {
        return context.get().getString(resId,val);
    }

    /**
     * Opens the preferences file named after the package name plus "_preferences", in private
     * mode.
     */
    public SharedPreferences getPreferences() { return context.get().getSharedPreferences(context.get().getPackageName() + "_preferences", Context.MODE_PRIVATE); }
}
