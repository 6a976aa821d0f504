package com.dordavia.android;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.Filter;

import androidx.core.app.JobIntentService;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.lang.reflect.Method;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's part, played for the start harness and the tests (robolectric.properties names
 * these shadows): Google Play services is installed, and its geofencing keeps the geofences that
 * the app registers, follows the device's position (the platform's location fixes) and, on each
 * entry or exit, sends the app's pending intent with the transition, as Location Services does.
 * The job scheduler keeps the work that the app enqueues and runs it when asked (runJobs), and
 * the system starts the service that a pending intent or a job names. Text fields filter as on a device.
 */
public final class Host {

    private static Geofencing geofencing;
    private static Context jobsApp;
    private static final List<JobWorkItem> work = new ArrayList<>();
    private static final List<JobInfo> jobs = new ArrayList<>();

    private Host() {
    }

    /** Play services is installed and up to date. */
    @Implements(GoogleApiAvailability.class)
    public static class Availability {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /** Location Services: its geofencing client. */
    @Implements(LocationServices.class)
    public static class LocationApi {
        @Implementation
        protected static GeofencingClient getGeofencingClient(Activity activity) {
            return geofencing();
        }

        @Implementation
        protected static GeofencingClient getGeofencingClient(Context context) {
            return geofencing();
        }
    }

    /**
     * A text field's filter works as on a device: it filters on its own thread and hands the results to the
     * field's thread afterwards (Robolectric's own shadow filters and publishes at once, within the call).
     */
    @Implements(Filter.class)
    public static class Filters {
    }

    /** The job scheduler: it keeps each job's work until the job runs. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class Scheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem item) {
            synchronized (work) {
                if (jobsApp != RuntimeEnvironment.getApplication()) {
                    jobsApp = RuntimeEnvironment.getApplication();
                    jobs.clear();
                    work.clear();
                }
                jobs.add(job);
                work.add(item);
            }
            return super.enqueue(job, item);
        }
    }

    /** How many jobs wait for the scheduler. */
    public static int queuedJobs() {
        synchronized (work) {
            return jobsApp == RuntimeEnvironment.getApplication() ? jobs.size() : 0;
        }
    }

    /**
     * Runs the enqueued jobs as the scheduler does: starts each job's service and hands it its work
     * off the main thread, as the job engine of a JobIntentService does; returns how many ran.
     */
    public static int runJobs() throws Exception {
        List<JobInfo> due;
        List<JobWorkItem> items;
        synchronized (work) {
            due = new ArrayList<>(jobs);
            items = new ArrayList<>(work);
            jobs.clear();
            work.clear();
        }
        Method handle = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        handle.setAccessible(true);
        for (int i = 0; i < due.size(); i++) {
            Service service = Robolectric.buildService(
                    Class.forName(due.get(i).getService().getClassName()).asSubclass(Service.class)).create().get();
            Intent intent = items.get(i).getIntent();
            Thread worker = new Thread(() -> {
                try {
                    handle.invoke(service, intent);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            worker.start();
            worker.join();
        }
        return due.size();
    }

    /** The person allows the app precise location, and the device's GPS is on. */
    public static void locationOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** The device is at this position: GPS reports it to the platform's location listeners. */
    public static void moveTo(double latitude, double longitude) {
        android.location.Location here = new android.location.Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(here);
    }

    /** The geofencing of the device that runs the current app (a new one for each test's app). */
    public static Geofencing geofencing() {
        Context app = RuntimeEnvironment.getApplication();
        if (geofencing == null || geofencing.app != app) {
            geofencing = new Geofencing(app);
        }
        return geofencing;
    }

    public static final class Geofencing implements GeofencingClient, LocationListener {
        private final Context app;
        private final Map<String, Geofence> fences = new HashMap<>();
        private final Map<String, PendingIntent> targets = new HashMap<>();
        private final Map<String, Boolean> inside = new HashMap<>();
        private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
        private android.location.Location here;
        private boolean listening;
        private int starts;

        Geofencing(Context app) {
            this.app = app;
        }

        /** The ids of the geofences registered now. */
        public List<String> registered() {
            return new ArrayList<>(fences.keySet());
        }

        @Override
        public Task<Void> addGeofences(GeofencingRequest request, PendingIntent intent) {
            if (!listening) {
                LocationManager system = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
                system.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this, Looper.getMainLooper());
                here = system.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                listening = true;
            }
            boolean enterNow = (request.getInitialTrigger() & GeofencingRequest.INITIAL_TRIGGER_ENTER) != 0;
            for (Geofence fence : request.getGeofences()) {
                fences.put(fence.getRequestId(), fence);
                targets.put(fence.getRequestId(), intent);
                inside.put(fence.getRequestId(), false);
            }
            if (enterNow) {
                onLocationChanged(here);
            }
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> removeGeofences(PendingIntent intent) {
            targets.values().removeIf(intent::equals);
            fences.keySet().retainAll(targets.keySet());
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> removeGeofences(List<String> ids) {
            for (String id : ids) {
                fences.remove(id);
                targets.remove(id);
            }
            return Tasks.forResult(null);
        }

        @Override
        public ApiKey<com.google.android.gms.common.api.Api.ApiOptions.NoOptions> getApiKey() {
            return null;
        }

        @Override
        public void onLocationChanged(android.location.Location location) {
            here = location;
            if (location == null) {
                return;
            }
            List<Geofence> all = new ArrayList<>(fences.values());
            // a device leaves one place before it enters the next
            all.sort((a, b) -> Boolean.compare(!inside.get(a.getRequestId()), !inside.get(b.getRequestId())));
            for (Geofence fence : all) {
                float[] meters = new float[1];
                android.location.Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                        fence.getLatitude(), fence.getLongitude(), meters);
                boolean in = meters[0] <= fence.getRadius();
                if (in != inside.get(fence.getRequestId())) {
                    inside.put(fence.getRequestId(), in);
                    int transition = in ? Geofence.GEOFENCE_TRANSITION_ENTER : Geofence.GEOFENCE_TRANSITION_EXIT;
                    if ((fence.getTransitionTypes() & transition) != 0) {
                        deliver(targets.get(fence.getRequestId()), transition, fence);
                    }
                }
            }
        }

        /** Sends the pending intent with the transition, and starts the service that it names. */
        private void deliver(PendingIntent target, int transition, Geofence fence) {
            Intent intent = new Intent(shadowOf(target).getSavedIntent());
            intent.putExtras(transitionExtras(transition, fence.getRequestId()));
            // one running service takes the transitions in turn, as on a device
            ServiceController<? extends Service> service = services.get(intent.getComponent().getClassName());
            try {
                if (service == null) {
                    service = Robolectric.buildService(Class.forName(intent.getComponent().getClassName())
                            .asSubclass(Service.class)).create();
                    services.put(intent.getComponent().getClassName(), service);
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            service.withIntent(intent).startCommand(0, ++starts);
        }
    }

    /** The extras with which Location Services reports a transition of the given geofences. */
    public static Intent transitionExtras(int transition, String... ids) {
        ArrayList<byte[]> list = new ArrayList<>();
        for (String id : ids) {
            Geofence fence = new Geofence.Builder().setRequestId(id).setCircularRegion(0, 0, 1000)
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT).build();
            Parcel parcel = Parcel.obtain();
            ((Parcelable) fence).writeToParcel(parcel, 0);
            list.add(parcel.marshall());
            parcel.recycle();
        }
        return new Intent().putExtra("com.google.android.location.intent.extra.transition", transition)
                .putExtra("com.google.android.location.intent.extra.geofence_list", list);
    }
}
