package com.example.beaconsupportlibrary.core;

import android.app.Application;

/**
 * Holds one BeaconProxyManager for the whole process.
 */
public class SearsBeaconProxyManager {

    /**
     * Volatile, so the double-checked lock in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile SearsBeaconProxyManager searsBeaconProxyManager = null;
    private static final Object mutex = new Object();
    private BeaconProxyManager beaconProxyManager;
    /**
     * Constructor of SearsBeaconProxyManager,  private
     *
     * @param application Application object
     */
    private SearsBeaconProxyManager(Application application) {
        beaconProxyManager = new BeaconProxyManager(application);
    }

    /**
     * Function to retrieve single instance of SearsBeaconProxyManager
     *
     * @param application Application object
     * @return SearsBeaconProxyManager object
     */
    public static SearsBeaconProxyManager getInstance(Application application){
        if (searsBeaconProxyManager == null) {
            synchronized (mutex) {
                // Rechecked inside the lock so two threads that both passed the first check cannot
                // create two instances. The application argument is used only on the first call
                // and ignored after that.
                if (searsBeaconProxyManager == null) {
                    searsBeaconProxyManager = new SearsBeaconProxyManager(application);
                }
            }
        }

        return searsBeaconProxyManager;
    }

    /**
     * Function to retrieve BeaconProxyManager object
     *
     * @return BeaconProxyManager object
     */
    public BeaconProxyManager getBeaconProxyManager() {
        return beaconProxyManager;
    }

}
