package sears.com.geofence;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.location.Geofence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import sears.com.global.GeofenceUtils;

/**
 * N29 geofence: a transition that Location Services delivers to the declared service is broadcast
 * inside the app as ACTION_GEOFENCE_TRANSITION with its type and geofence ids.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiveTransitionsIntentServiceTest {

    public static Intent transitionIntent(int transition, String... ids) {
        ArrayList<byte[]> fences = new ArrayList<>();
        for (String id : ids) {
            Geofence fence = new Geofence.Builder().setRequestId(id)
                    .setCircularRegion(41.88, -87.63, 1000)
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                    .build();
            Parcel parcel = Parcel.obtain();
            ((Parcelable) fence).writeToParcel(parcel, 0);
            fences.add(parcel.marshall());
            parcel.recycle();
        }
        Intent intent = new Intent();
        intent.putExtra("com.google.android.location.intent.extra.transition", transition);
        intent.putExtra("com.google.android.location.intent.extra.geofence_list", fences);
        return intent;
    }

    /** LocalBroadcastManager keeps one instance for the process; a test gets a fresh one, as a new process would. */
    @org.junit.Before
    public void resetLocalBroadcasts() throws Exception {
        java.lang.reflect.Field instance = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void enteringAStoreIsBroadcastInsideTheApp() {
        Context context = RuntimeEnvironment.getApplication();
        final List<Intent> received = new ArrayList<>();
        IntentFilter filter = new IntentFilter(GeofenceUtils.ACTION_GEOFENCE_TRANSITION);
        filter.addCategory(GeofenceUtils.CATEGORY_LOCATION_SERVICES);
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        }, filter);

        ReceiveTransitionsIntentService service = Robolectric.buildService(ReceiveTransitionsIntentService.class).create().get();
        service.onHandleIntent(transitionIntent(Geofence.GEOFENCE_TRANSITION_ENTER, "6489", "216"));
        ShadowLooper.idleMainLooper();

        assertEquals(1, received.size());
        assertEquals("ENTERED", received.get(0).getStringExtra("TransitionType"));
        assertArrayEquals(new String[]{"6489", "216"}, received.get(0).getStringArrayExtra("GeofenceIds"));
    }
}
