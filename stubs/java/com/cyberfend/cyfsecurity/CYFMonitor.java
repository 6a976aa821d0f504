// Stand-in for the Cyberfend bot-detection SDK (com.cyberfend.cyfsecurity.CYFMonitor): a service
// that can't run here. It collects no sensor data.
package com.cyberfend.cyfsecurity;

public final class CYFMonitor {
    private CYFMonitor() {
    }

    public static String getSensorData() {
        return "";
    }
}
