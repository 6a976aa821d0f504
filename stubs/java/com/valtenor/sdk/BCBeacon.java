// Stand-in for a ValteNor beacon (see BCZoneMonitor); the app reads nothing from it.
package com.valtenor.sdk;

public class BCBeacon {
}
