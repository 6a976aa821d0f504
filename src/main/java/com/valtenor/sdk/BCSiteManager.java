/*
 * Keeps an in-memory cache of sites keyed by site ID and turns beacon ranging events into site
 * entry and exit notifications. Ranger callbacks flow into handleBeacons, which caches placeholder
 * sites for unseen site IDs, and into onBeaconsRanged, which groups beacons by site, records their
 * serial numbers, drives each site's activity monitor and asks for a sync when the cache or a site
 * is stale. When serial numbers are reported removed, the manager drops them from its per-site
 * sets and exits any inside site left with none. Cache times sit in lock-guarded fields and are
 * mirrored to SharedPreferences, and listeners are registered only once a service context exists.
 */
package com.valtenor.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

// package-private, client cannot access
class BCSiteManager
{
    /**
     * Result of cacheSite: SKIPPED when the site is already cached and the incoming copy is not
     * synced, CACHED for a new unsynced site, SYNCED when an existing entry is refreshed from a
     * synced copy, and CACHED_AND_SYNCED for a new site that is already synced.
     */
    public enum BCSiteCachingStatus
    {
        BC_SITE_CACHING_STATUS_SKIPPED,
        BC_SITE_CACHING_STATUS_CACHED,
        BC_SITE_CACHING_STATUS_SYNCED,
        BC_SITE_CACHING_STATUS_CACHED_AND_SYNCED
    }

    private static final String TAG = "BCSiteManager";
    /**
     * Both keys store epoch milliseconds; 0 means no time, and loadCacheTimes turns a stored 0
     * back into null.
     */
    private static final String BC_KEY_LAST_CACHE_REFRESH_AT_FOR_ALL_SITES_FOR_APP = "BC_LAST_CACHE_REFRESH_AT_FOR_ALL_SITES_FOR_APP";
    private static final String BC_KEY_LATEST_MODIFIED_SITES_AT_FOR_ALL_SITES_FOR_APP = "BC_LATEST_MODIFIED_SITES_AT_FOR_ALL_SITES_FOR_APP";

    /**
     * Time of the last full cache refresh; null means never refreshed, which makes isCacheExpired
     * true.
     */
    private volatile Date lastCacheRefreshAt;
    /**
     * Newest modifiedAt seen among cached sites, passed to syncSitesSince as the starting point of
     * an incremental sync.
     */
    private volatile Date latestModifiedSitesAt;
    private final Object cacheRefreshLock = new Object();
    private final Object modifiedSitesLock = new Object();
    private BCSiteCacheListener cacheListener;
    private BCSiteRangeListener rangeListener;
    private BCSiteBeaconListener beaconListener;
    /**
     * All three maps are ConcurrentHashMaps built in the constructor, so ranging callbacks and
     * public getters can use them from different threads.
     */
    private Map<String, BCSite> siteCache;
    /**
     * One monitor per site ID, created on the first ranging pass that finds a cached site; it
     * holds the inside or outside state that decides entry and exit.
     */
    private Map<String, BCSiteActivityMonitor> siteMonitors;
    private Map<String, Set<String>> rangedSerialNumbers; // map sites to serial numbers of beacons last found
    private LocationProvider locationProvider;

    /**
     * Receives events from the shared beacon ranger; found and lost events only feed the cache
     * through handleBeacons, while entry into a site is decided in onBeaconsRanged.
     */
    private BCBeaconRangingListener beaconRangingListener = new BCBeaconRangingListener() {
        @Override
        public void onBeaconFound(BCBeacon beacon) {
            // A single beacon is wrapped in a list so single and batch events share one code path.
            handleBeacons(Arrays.asList(beacon));
        }

        @Override
        public void onBeaconsFound(List<BCBeacon> beacons) {
            handleBeacons(beacons);
        }

        @Override
        public void onBeaconLost(BCBeacon beacon) {
            handleBeacons(Arrays.asList(beacon));
        }

        @Override
        public void onBeaconsLost(List<BCBeacon> beacons) {
            handleBeacons(beacons);
        }

        @Override
        public void onBeaconsRanged(List<BCBeacon> beacons) {
            BCLog.Log.d(TAG, "ranged " + beacons.size() + " beacons");

            // Beacons without a site ID land under the empty key; getSite returns null for it, so
            // their serial numbers are recorded but they never enter a site.
            Map<String, List<BCBeacon>> map = groupBeaconsBySite(beacons);
            List<BCSite> rangedSites = new ArrayList<BCSite>();

            if (map.size() > 0) {
                for (String siteID : map.keySet()) {
                    List<BCBeacon> siteRangedBeacons = map.get(siteID);
                    addSerialNumbers(siteID, siteRangedBeacons);

                    BCSite site = getSite(siteID);

                    if (site != null) {
                        rangedSites.add(site);
                        BCSiteActivityMonitor monitor = getOrCreateMonitor(site);

                        // Entry needs the monitor to be outside and at least one of the site's
                        // beacons to have a known proximity; three beacons all at unknown
                        // proximity leave the site outside, while one at near is enough.
                        if (monitor.getSiteState() != BCSite.BCSiteState.BC_SITE_STATE_INSIDE) {
                            boolean shouldSkipEntry = true;
                            for (BCBeacon beacon : siteRangedBeacons) {
                                if (beacon.getProximity() != BCBeacon.BCProximity.BC_PROXIMITY_UNKNOWN) {
                                    shouldSkipEntry = false;
                                    break;
                                }
                            }

                            if (!shouldSkipEntry) {
                                BCLog.Log.d(TAG, "Did ENTER site "
                                        + site.getName()
                                        + ":"
                                        + site.getSiteID());

                                // The monitor is switched to inside before the service and
                                // listeners are told, so anything they read from monitor state, as
                                // getNearbySites does, already shows the site as inside.
                                monitor.enteredSite();

                                ValteNorSDKService.didEnterSite();

                                if (rangeListener != null) {
                                    rangeListener.onSiteEntered(site);
                                }

                                if (cacheListener != null) {
                                    cacheListener.onSiteEntered(site);
                                }
                            }
                        }

                        // Ranged beacons are updated on every pass, whether or not an entry just
                        // happened.
                        monitor.setRangedBeacons(siteRangedBeacons);

                        if (beaconListener != null) {
                            beaconListener.onBeaconsRanged(site, siteRangedBeacons);
                        }

                        // Called for each ranged cached site on every pass; syncSiteIfNeeded's own
                        // checks decide whether any sync request follows.
                        syncSiteIfNeeded(siteID);
                    }
                }
            }

            // mark sites with all lost beacons as having no ranged beacons
            Collection<BCSiteActivityMonitor> allMonitors = siteMonitors.values();

            // Sites absent from this pass only get an empty beacon list here; leaving a site
            // happens solely through exitSitesMissingBeacons.
            for (BCSiteActivityMonitor monitor : allMonitors) {
                if (map.get(monitor.getSiteID()) == null) {
                    monitor.setRangedBeacons(new ArrayList<BCBeacon>());
                }
            }

            // The listener gets the full grouping map, which can include the empty key for beacons
            // without a site ID, while rangedSites holds only sites found in the cache.
            if (map.size() > 0 && rangeListener != null) {
                rangeListener.onSitesRanged(rangedSites, map);
            }
        }

        @Override
        public void onReset() {
            // Clears the site cache and both stored times, then unregisters the removal listener
            // under the same class-name key that registerListeners used.
            siteCache.clear();
            clearCacheTimes();
            SdkComponents.get().getListenerRegistry().unregister(BCSiteManager.this.getClass().getName());
        }
    };

    /**
     * Its callback is the only route to exitSite, so sites are exited only when serial numbers are
     * reported removed.
     */
    private BCSerialNumbersRemovalListener serialNumbersRemovalListener =
            new BCSerialNumbersRemovalListener() {
                @Override
                public void onSerialNumbersRemoved(List<String> serialNumbers) {
                    exitSitesMissingBeacons(serialNumbers);
                }
            };

    /**
     * Used only when the constructor finds no service context; onDidStartService performs the
     * deferred registration and every other callback does nothing.
     */
    private IValteNorSDKServiceCallback serviceCallback = new IValteNorSDKServiceCallback() {
        @Override
        public void onDidStartService() {
            BCLog.Log.d(TAG, "onDidStartService");
            // Register ranging listener.
            registerListeners();
        }

        @Override
        public void onDidStopService() {

        }

        @Override
        public void onDidEnterBackground() {

        }

        @Override
        public void onDidEnterForeground() {

        }

        @Override
        public void onDidEnterASite() {

        }

        @Override
        public void onDidExitAllSites() {

        }

        @Override
        public void onScanStart(String scanId, long scanStartTime) {

        }

        @Override
        public void onScanStop(String scanId, long scanStopTime) {

        }

        @Override
        public void onScanResult(String scannedDevicesJsonString) {

        }

        @Override
        public void onDidFailWithError(BCError error) {

        }
    };


    //region Constructor

    public BCSiteManager() {
        siteCache = new ConcurrentHashMap<String, BCSite>();
        siteMonitors = new ConcurrentHashMap<String, BCSiteActivityMonitor>();
        rangedSerialNumbers = new ConcurrentHashMap<String, Set<String>>();
        locationProvider = SdkComponents.get().getLocationProvider();

        // Registration includes loadCacheTimes, which reads SharedPreferences through the service
        // context, so it waits for the service start callback when no context exists yet.
        if (ValteNorSDKService.getServiceContext() == null) {
            // Wait until service starts.
            ValteNorSDKService.registerValteNorSDKServiceCallback(getClass().getName(), serviceCallback);
        } else {
            // Service already started. Register ranging listener.
            registerListeners();
        }
    }
    //endregion

    //region Cache Management

    public Date getLastCacheRefreshAt() {
        synchronized (cacheRefreshLock) {
            return lastCacheRefreshAt;
        }
    }

    private void setLastCacheRefreshAt(Date date) {
        synchronized (cacheRefreshLock) {
            lastCacheRefreshAt = date;
        }
    }

    /**
     * A null refresh time writes 0 to both keys, which is how clearCacheTimes erases them; a
     * non-null refresh time with a null latest-modified time leaves the stored modified time
     * unchanged. Nothing is written while the service context is null, and commit writes
     * synchronously.
     */
    private void saveCacheTimes(Date lastCacheRefreshAt, Date latestModifiedSitesAt) {
        Context serviceContext = ValteNorSDKService.getServiceContext();

        if (serviceContext != null) {
            SharedPreferences prefs = serviceContext.getSharedPreferences(serviceContext.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();

            if (lastCacheRefreshAt == null) {
                editor.putLong(BC_KEY_LAST_CACHE_REFRESH_AT_FOR_ALL_SITES_FOR_APP, 0);
                editor.putLong(BC_KEY_LATEST_MODIFIED_SITES_AT_FOR_ALL_SITES_FOR_APP, 0);
            } else {
                editor.putLong(BC_KEY_LAST_CACHE_REFRESH_AT_FOR_ALL_SITES_FOR_APP, lastCacheRefreshAt.getTime());

                if (latestModifiedSitesAt != null) {
                    editor.putLong(BC_KEY_LATEST_MODIFIED_SITES_AT_FOR_ALL_SITES_FOR_APP, latestModifiedSitesAt.getTime());
                }
            }

            editor.commit();
        }
    }

    private void loadCacheTimes() {
        Context serviceContext = ValteNorSDKService.getServiceContext();

        if (serviceContext != null) {
            SharedPreferences prefs = serviceContext.getSharedPreferences(serviceContext.getPackageName(), Context.MODE_PRIVATE);

            // A missing or cleared value reads as 0 and becomes null, so a fresh install reports
            // no refresh and an expired cache.
            long lastCacheRefreshAt = prefs.getLong(BC_KEY_LAST_CACHE_REFRESH_AT_FOR_ALL_SITES_FOR_APP, 0);
            setLastCacheRefreshAt(lastCacheRefreshAt != 0 ? new Date(lastCacheRefreshAt) : null);

            long latestModifiedSitesAt = prefs.getLong(BC_KEY_LATEST_MODIFIED_SITES_AT_FOR_ALL_SITES_FOR_APP, 0);
            setLatestModifiedSitesAt(latestModifiedSitesAt != 0 ? new Date(latestModifiedSitesAt) : null);
        }
    }

    public Date getLatestModifiedSitesAt() {
        synchronized (modifiedSitesLock) {
            return latestModifiedSitesAt;
        }
    }

    private void setLatestModifiedSitesAt(Date date) {
        synchronized (modifiedSitesLock) {
            latestModifiedSitesAt = date;
        }
    }
    //endregion

    private void registerListeners() {
        // Adds the ranging listener to the ranger, registers the removal listener by class name,
        // then restores the saved cache times.
        SdkComponents.get().getBeaconRanger().addListener(beaconRangingListener);

        // Register serial numbers removal listener.
        SdkComponents.get().getListenerRegistry().register(getClass().getName(), serialNumbersRemovalListener);

        loadCacheTimes();
    }

    public void setCacheListener(BCSiteCacheListener listener) {
        cacheListener = listener;
    }

    public void setRangeListener(BCSiteRangeListener listener) {
        rangeListener = listener;
    }

    public void setBeaconListener(BCSiteBeaconListener listener) {
        beaconListener = listener;
    }

    /**
     * Combines cached sites within radius of the current location with synced sites whose monitor
     * is inside, so a site being ranged counts as nearby even beyond the radius or with no
     * location fix. The distance results are copies from getAllSites while inside sites come
     * straight from the cache, so contains finds a duplicate only as far as BCSite.equals matches
     * a copy to its original.
     */
    public Set<BCSite> getNearbySites(double radius) {
        Location currentLocation = locationProvider.getLocation();

        List<BCSite> cachedSites = getAllSites();
        List<BCSite> filteredSites = new ArrayList<BCSite>();

        if (currentLocation != null && cachedSites.size() > 0) {
            List<BCSite> filterResults = BCSiteSorter.filterWithinDistance(cachedSites, currentLocation, radius);
            if (filterResults.size() > 0) {
                filteredSites.addAll(filterResults);
            }
        }

        // Add sites of monitors that are currently inside unless they are already in the list.
        Collection<BCSiteActivityMonitor> allMonitors = siteMonitors.values();

        for (BCSiteActivityMonitor monitor : allMonitors) {
            if (monitor.getSiteState() == BCSite.BCSiteState.BC_SITE_STATE_INSIDE) {
                BCSite site = getSite(monitor.getSiteID());

                if (site != null && site.isSynced() && !filteredSites.contains(site)) {
                    filteredSites.add(site);
                }
            }
        }

        List<BCSite> sortedSites = BCSiteSorter.sortByDistance(filteredSites, currentLocation, true);

        return new HashSet<BCSite>(sortedSites);
    }

    /**
     * Each element is the result of copy() rather than the cached instance, whereas getSite and
     * getSites hand out the cached instances themselves.
     */
    public List<BCSite> getAllSites() {
        List<BCSite> allSites = new ArrayList<BCSite>();
        Collection<BCSite> cachedSites = siteCache.values();
        for (BCSite site : cachedSites) {
            // Return a copy of each BCSite object.
            BCSite newSite = site.copy();
            allSites.add(newSite);
        }
        return allSites;
    }

    /**
     * A null or empty ID returns null before the map lookup, which matters because
     * ConcurrentHashMap.get throws on a null key.
     */
    public BCSite getSite(String siteID) {
        if (!BCStringUtils.isEmpty(siteID)) {
            return siteCache.get(siteID);
        } else {
            return null;
        }
    }

    /**
     * Always returns a new set, empty for null or empty input; unknown IDs are dropped.
     */
    public Set<BCSite> getSites(Set<String> siteIDs) {
        Set<BCSite> sites;

        if (siteIDs != null && siteIDs.size() > 0) {
            sites = new HashSet<BCSite>();
            for (String s : siteIDs) {
                BCSite site = getSite(s);
                if (site != null) {
                    sites.add(site);
                }
            }
        } else {
            sites = new HashSet<BCSite>();
        }
        return sites;
    }

    /**
     * Removing any one site clears both cache times, so isCacheExpired turns true and, if sync on
     * start keeps the cache counted as available, the next syncSiteIfNeeded calls syncSitesSince
     * with a null time.
     */
    public void removeSite(BCSite site) {
        if (siteCache.get(site.getSiteID()) != null) {
            siteCache.remove(site.getSiteID());
            clearCacheTimes();

            // Notify the app.
            if (ValteNorSDKService.getServiceContext() != null) {
                Intent broadcastIntent = new Intent("com.valtenor.sdk.ACTION_DID_REMOVE_CACHED_SITE");
                broadcastIntent.putExtra("ValteNorSDK_SITE_ID", site.getSiteID());
                ValteNorSDKService.getServiceContext().sendBroadcast(broadcastIntent);
            }
        }
    }

    /**
     * Stale when uncached, never synced, or synced longer ago than the cache timeout in
     * milliseconds; with a 60000 ms timeout, a site synced 90000 ms ago is stale and one synced
     * 30000 ms ago is not.
     */
    public boolean isSiteStale(String siteID) {
        BCSite site = siteCache.get(siteID);
        return site == null ||
                site.getSyncedAt() == null ||
                new Date().getTime() - site.getSyncedAt().getTime() > SdkComponents.get().getConfig().getCacheTimeout();
    }

    /**
     * Counts as available once a refresh has been recorded, or from the start when sync on start
     * is enabled.
     */
    public boolean isCacheAvailable() {
        return getLastCacheRefreshAt() != null || SdkComponents.get().getConfig().isSyncOnStartEnabled();
    }

    /**
     * A never-refreshed cache counts as expired; otherwise it expires when the refresh is older
     * than the same timeout isSiteStale uses.
     */
    public boolean isCacheExpired() {
        return getLastCacheRefreshAt() == null ||
                new Date().getTime() - getLastCacheRefreshAt().getTime() > SdkComponents.get().getConfig().getCacheTimeout();
    }

    /**
     * A new site is stored as the passed object itself, stamped with cachedAt and broadcast with
     * the site as an extra. For a site already cached, only a synced copy has effect: its API
     * properties are copied onto the cached instance, which keeps its identity, and siteForCaching
     * is pointed at it so listeners receive the cached object.
     */
    public BCSiteCachingStatus cacheSite(BCSite siteForCaching) throws Exception {
        if (siteForCaching == null) {
            throw new Exception("Expected BCSite is null");
        } else if (!(siteForCaching instanceof BCSite)) {
            throw new Exception("Expected an object of type BCSite, got " + siteForCaching.getClass().getName());
        }

        BCSiteCachingStatus status = BCSiteCachingStatus.BC_SITE_CACHING_STATUS_SKIPPED;
        BCSite siteFromCache = getSite(siteForCaching.getSiteID());

        if (siteFromCache == null) {
            siteCache.put(siteForCaching.getSiteID(), siteForCaching);
            siteForCaching.setCachedAt(new Date());
            status = BCSiteCachingStatus.BC_SITE_CACHING_STATUS_CACHED;

            if (siteForCaching.isSynced()) {
                status = BCSiteCachingStatus.BC_SITE_CACHING_STATUS_CACHED_AND_SYNCED;
            }

            // Notify the app.
            if (ValteNorSDKService.getServiceContext() != null) {
                Intent broadcastIntent = new Intent("com.valtenor.sdk.ACTION_DID_CACHE_SITE");
                broadcastIntent.putExtra("ValteNorSDK_SITE", siteForCaching);
                ValteNorSDKService.getServiceContext().sendBroadcast(broadcastIntent);
            }
        } else if (siteForCaching.isSynced()) {
            siteFromCache.copyApiPropertiesFromSite(siteForCaching);
            status = BCSiteCachingStatus.BC_SITE_CACHING_STATUS_SYNCED;
            siteForCaching = siteFromCache;
        }

        // The range listener hears cached before synced while the cache listener hears synced
        // before cached; a CACHED_AND_SYNCED site produces both calls on each listener.
        if (status != BCSiteCachingStatus.BC_SITE_CACHING_STATUS_SKIPPED) {
            if (rangeListener != null) {
                if (status == BCSiteCachingStatus.BC_SITE_CACHING_STATUS_CACHED || status == BCSiteCachingStatus.BC_SITE_CACHING_STATUS_CACHED_AND_SYNCED) {
                    rangeListener.onSitesCached(Arrays.asList(siteForCaching));
                }
                if (status == BCSiteCachingStatus.BC_SITE_CACHING_STATUS_SYNCED || status == BCSiteCachingStatus.BC_SITE_CACHING_STATUS_CACHED_AND_SYNCED) {
                    rangeListener.onSitesSynced(Arrays.asList(siteForCaching));
                }
            }

            if (cacheListener != null) {
                if (status == BCSiteCachingStatus.BC_SITE_CACHING_STATUS_SYNCED || status == BCSiteCachingStatus.BC_SITE_CACHING_STATUS_CACHED_AND_SYNCED) {
                    cacheListener.onSitesSynced(Arrays.asList(siteForCaching));
                }

                if (status == BCSiteCachingStatus.BC_SITE_CACHING_STATUS_CACHED || status == BCSiteCachingStatus.BC_SITE_CACHING_STATUS_CACHED_AND_SYNCED) {
                    cacheListener.onSitesCached(Arrays.asList(siteForCaching));
                }
            }
        }

        return status;
    }

    /**
     * An exception from cacheSite ends the loop: earlier sites stay cached, later ones are not
     * tried, and the cache times are not updated.
     */
    public void cacheSites(List<BCSite> cachingSites, boolean updateCacheTime) throws Exception {
        if (cachingSites == null) {
            throw new Exception("Expected List<BCSite> is null");
        }

        List<BCSite> cachedSites = new ArrayList<BCSite>();
        List<BCSite> syncedSites = new ArrayList<BCSite>();

        for (BCSite site : cachingSites) {
            BCSiteCachingStatus status = cacheSite(site);

            if (status == BCSiteCachingStatus.BC_SITE_CACHING_STATUS_CACHED || status == BCSiteCachingStatus.BC_SITE_CACHING_STATUS_CACHED_AND_SYNCED) {
                cachedSites.add(site);
            }
            if (status == BCSiteCachingStatus.BC_SITE_CACHING_STATUS_SYNCED || status == BCSiteCachingStatus.BC_SITE_CACHING_STATUS_CACHED_AND_SYNCED) {
                // Looked up again so the synced list holds the cached instance, which for a SYNCED
                // result differs from the incoming object.
                syncedSites.add(getSite(site.getSiteID()));
            }
        }

        // Only a caller that passes true records a full refresh and a new latest modified time.
        if (updateCacheTime) {
            updateCacheTimes();
        }

        if (rangeListener != null) {
            if (cachedSites.size() > 0) {
                rangeListener.onSitesCached(cachedSites);
            }

            if (syncedSites.size() > 0) {
                rangeListener.onSitesSynced(syncedSites);
            }
        }
        if (cacheListener != null) {
            if (syncedSites.size() > 0) {
                cacheListener.onSitesSynced(syncedSites);
            }

            if (cachedSites.size() > 0) {
                cacheListener.onSitesCached(cachedSites);
            }
        }
    }

    /**
     * With an available, expired cache, one incremental syncSitesSince request replaces any
     * per-site sync and the method returns. With an available, fresh cache it goes on only if sync
     * while cached is enabled. With no available cache it always falls through to the per-site
     * staleness check.
     */
    private void syncSiteIfNeeded(String siteID) {
        if (isCacheAvailable()) {
            if (isCacheExpired()) {
                SdkComponents.get().getSiteSyncer().syncSitesSince(getLatestModifiedSitesAt());
                return;
            } else if (!SdkComponents.get().getConfig().isSyncWhileCached()) {
                return;
            }
        }

        if (isSiteStale(siteID)) {
            // Sync failures are logged, not rethrown, so a ranging callback that triggered them
            // carries on.
            try {
                SdkComponents.get().getSiteSyncer().syncSite(siteID);
            } catch (Exception e) {
                BCLog.Log.e(TAG, e.toString());
            }
        }
    }

    /**
     * Each site ID is handled at most once per call, because it joins siteIDs only after
     * processing. A cached site that is not yet synced gets a sync check; an uncached site is
     * cached as a placeholder carrying the beacon's site ID and name.
     */
    private void handleBeacons(List<BCBeacon> beacons) {
        List<String> siteIDs = new ArrayList<String>();
        List<BCSite> newlyCached = new ArrayList<BCSite>();
        List<BCSite> alreadyStored = new ArrayList<BCSite>();

        for (BCBeacon beacon : beacons) {
            // Skip:
            //  1. Beacons with sync status other than 'synced' or 'restored'.
            //  2. Beacons without site IDs
            //  3. Sites we've already processed
            //  4. Beacons with invalid site IDs.
            if ((beacon.getSyncStatus() != BCBeaconUpdates.BCSyncStatus.BC_SYNC_STATUS_SYNCED && beacon.getSyncStatus() != BCBeaconUpdates.BCSyncStatus.BC_SYNC_STATUS_RESTORED)
                    || BCStringUtils.isEmpty(beacon.getSiteID())
                    || siteIDs.contains(beacon.getSiteID())
                    || BCStringUtils.isInvalid(beacon.getSiteID())) {
                continue;
            }

            BCSite site;
            BCSite siteFromCache = getSite(beacon.getSiteID());

            if (siteFromCache != null) {
                site = siteFromCache;
                if (!site.isSynced()) {
                    syncSiteIfNeeded(site.getSiteID());
                }
            } else {
                site = loadStoredSite(beacon.getSiteID());

                if (site == null) {
                    site = new BCSite();
                    site.setSiteID(beacon.getSiteID());
                    site.setName(beacon.getSiteName());
                } else {
                    alreadyStored.add(site);
                }

                try {
                    BCSiteCachingStatus status = cacheSite(site);
                    // Only a plain CACHED result, meaning a new site that is not yet synced, is
                    // collected and followed by a sync check.
                    if (status == BCSiteCachingStatus.BC_SITE_CACHING_STATUS_CACHED) {
                        newlyCached.add(site);
                        syncSiteIfNeeded(site.getSiteID());
                    }
                } catch (Exception ex) {
                    BCLog.Log.e(TAG, ex.toString());
                }
            }
            siteIDs.add(beacon.getSiteID());
        }

        if (newlyCached.size() > 0) {
            if (rangeListener != null) {
                rangeListener.onSitesCached(newlyCached);
            }

            if (cacheListener != null) {
                cacheListener.onSitesCached(newlyCached);
            }
        }

        if (alreadyStored.size() > 0 && cacheListener != null) {
            cacheListener.onStoredSitesDetected(alreadyStored);
        }
    }

    private BCSite loadStoredSite(String siteID) {
        // Stored sites are not loaded; always returns null.
        return null;
    }

    /**
     * get followed by put creates the monitor lazily; later calls for the same site ID return that
     * same monitor.
     */
    private BCSiteActivityMonitor getOrCreateMonitor(BCSite site) {
        BCSiteActivityMonitor monitor = siteMonitors.get(site.getSiteID());

        if (monitor == null) {
            monitor = new BCSiteActivityMonitor(site.getSiteID());
            siteMonitors.put(site.getSiteID(), monitor);
        }

        return monitor;
    }

    /**
     * A null ID maps to the empty key, matching groupBeaconsBySite; a new empty set is stored
     * before returning so later additions persist in the map. Its only caller holds the lock on
     * rangedSerialNumbers.
     */
    private Set<String> getSerialNumbers(String siteID) {
        Set<String> serialNumbers;

        if (siteID == null) {
            siteID = "";
        }

        serialNumbers = rangedSerialNumbers.get(siteID);

        if (serialNumbers == null) {
            serialNumbers = new HashSet<String>();
            rangedSerialNumbers.put(siteID, serialNumbers);
        }

        return serialNumbers;
    }

    private void addSerialNumbers(String siteID, List<BCBeacon> beacons) {
        // Locks the same map object as exitSitesMissingBeacons, so a site's plain HashSet is never
        // added to while it is being filtered.
        synchronized (rangedSerialNumbers) {
            Set<String> serialNumbers = getSerialNumbers(siteID);

            for (BCBeacon beacon : beacons) {
                serialNumbers.add(beacon.getSerialNumber());
            }
        }
    }

    /**
     * Beacons A and B for site s1 and C with no site ID give {s1: [A, B], "": [C]}; null or empty
     * input gives an empty map.
     */
    private Map<String, List<BCBeacon>> groupBeaconsBySite(List<BCBeacon> beacons) {
        Map<String, List<BCBeacon>> map = new HashMap<String, List<BCBeacon>>();

        if (beacons != null && beacons.size() > 0) {
            for (BCBeacon beacon : beacons) {
                String siteID = beacon.getSiteID();
                if (siteID == null) {
                    siteID = "";
                }

                List<BCBeacon> siteBeacons = map.get(siteID);

                if (siteBeacons != null) {
                    siteBeacons.add(beacon);
                } else {
                    List<BCBeacon> list = new ArrayList<BCBeacon>();
                    list.add(beacon);
                    map.put(siteID, list);
                }
            }
        }

        return map;
    }

    /**
     * Mirrors entry: the monitor is switched to outside before the service and both listeners are
     * notified.
     */
    private void exitSite(BCSiteActivityMonitor monitor, BCSite site) {
        BCLog.Log.d(TAG, "Did EXIT site "
                + site.getName()
                + ":"
                + site.getSiteID());

        monitor.exitedSite();

        ValteNorSDKService.didExitSite();

        if (rangeListener != null) {
            rangeListener.onSiteExited(site);
        }

        if (cacheListener != null) {
            cacheListener.onSiteExited(site);
        }
    }

    /**
     * Keeps the newest modifiedAt among the stored value and all cached sites; with a stored 1000
     * and sites modified at 800 and 1500 the result is 1500. The refresh time is always set to
     * now, and both values are saved.
     */
    private void updateCacheTimes() {
        Date latestModifiedAt = getLatestModifiedSitesAt();

        List<BCSite> allSites = getAllSites();
        for (BCSite cachedSite : allSites) {
            if (cachedSite.getModifiedAt() != null &&
                    (latestModifiedAt == null ||
                            cachedSite.getModifiedAt().getTime() - latestModifiedAt.getTime() > 0)) {
                latestModifiedAt = cachedSite.getModifiedAt();
            }
        }

        if (latestModifiedAt != null) {
            setLatestModifiedSitesAt(latestModifiedAt);
        }

        Date now = new Date();

        setLastCacheRefreshAt(now);

        saveCacheTimes(now, latestModifiedAt);
    }

    /**
     * Resets both times in memory and writes 0 to both preference keys.
     */
    private void clearCacheTimes() {
        setLastCacheRefreshAt(null);
        setLatestModifiedSitesAt(null);

        saveCacheTimes(null, null);
    }

    /**
     * Serial numbers are only ever added by ranging and only removed here, so an inside site exits
     * once every serial recorded for it has been removed. With recorded {a, b}, removing [a] keeps
     * the site inside and a later removal of [b] exits it. The key set is copied so monitors
     * created during the loop do not disturb iteration.
     */
    private void exitSitesMissingBeacons(List<String> serialNumbers) {
        // Make a copy of the site IDs.
        Set<String> siteIDs = new HashSet<String>(siteMonitors.keySet());

        synchronized (rangedSerialNumbers) {
            for (String siteID : siteIDs) {
                BCSiteActivityMonitor monitor = siteMonitors.get(siteID);

                // Site is inside.
                if (monitor.getSiteState() == BCSite.BCSiteState.BC_SITE_STATE_INSIDE) {
                    BCSite site = getSite(siteID);

                    if (site != null) {
                        Set<String> rangedSerials = rangedSerialNumbers.get(siteID);
                        Set<String> siteRangedSerials = new HashSet<String>();

                        for (String serialNumber : rangedSerials) {
                            if (serialNumbers.contains(serialNumber)) {
                                siteRangedSerials.add(serialNumber);
                            }
                        }

                        // Remove all ranged beacons with removed serial numbers.
                        rangedSerials.removeAll(siteRangedSerials);

                        if (rangedSerials.isEmpty()) {
                            exitSite(monitor, site);
                        }
                    }
                }
            }
        }
    }
}
