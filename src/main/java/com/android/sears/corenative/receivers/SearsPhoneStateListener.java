/*
 * Records the latest cellular signal strength in dBm and ASU level each time the telephony
 * framework reports a change. The values are kept in public fields and in shared preferences as
 * strings under "dbm" and "AsuLevel". Both are read from SignalStrength getters looked up by name
 * through reflection, and INVALID marks a value that could not be read.
 */
package com.android.sears.corenative.receivers;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

import com.android.sears.corenative.utils.Util;

import java.lang.reflect.Method;

public class SearsPhoneStateListener extends PhoneStateListener {
    public static final int INVALID = Integer.MAX_VALUE;
    /**
     * Both fields hold INVALID until the first signal-strength callback arrives.
     */
    public int signalStrengthDbm = INVALID;
    public int signalStrengthAsuLevel = INVALID;
    private Context context;
    public SearsPhoneStateListener(Context context){
        this.context = context;
    }


    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        signalStrengthDbm = getSignalStrengthByName(signalStrength,"getDbm");
        signalStrengthAsuLevel = getSignalStrengthByName(signalStrength,"getAsuLevel");
        // An unreadable value is stored as the string "2147483647", so readers must compare
        // against INVALID rather than check for an empty value.
        Util.setStringSharedPreference(context,"dbm",String.valueOf(signalStrengthDbm));
        Util.setStringSharedPreference(context,"AsuLevel",String.valueOf(signalStrengthAsuLevel));
    }
    // Reads a hidden SignalStrength getter reflectively; INVALID when it is unavailable.
    private int getSignalStrengthByName(SignalStrength signalStrength, String GSM) {
        // Any failure, including a missing method, an access error or a non-integer result, is
        // caught and turned into INVALID.
        try {
            Class ss = Class.forName(SignalStrength.class.getName());
            Method method;
            // getDeclaredMethod finds only methods declared on SignalStrength itself, not
            // inherited ones.
            method = ss.getDeclaredMethod(GSM);
            Object object = method.invoke(signalStrength);
            // The cast unboxes an Integer result; any other return type throws and is caught
            // below.
            return (int) object;
        } catch (Exception e) {
            return INVALID;
        }
    }
}
