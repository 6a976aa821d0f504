package sears.com.uxlibrary.processor;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import sears.com.uxlibrary.config.CaseOption;

/**
 * Runs the use case that EventProcessor chose for an event, off the main thread: it fetches the
 * use case's parameters from the BSL server and hands them to the app (EventProcessor.getPayloadParams).
 */
public class EventProcessorIntentService extends JobIntentService {

    private static final String TAG = "EventProcessorService";

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        String eventId = intent.getStringExtra("EventID");
        CaseOption caseOption = (CaseOption) intent.getSerializableExtra("CaseOptionObject");
        Log.i(TAG, "use case " + intent.getStringExtra("UseCaseId") + " for " + eventId);
        if (eventId != null && caseOption != null) {
            EventProcessor.getPayloadParams(this, eventId, caseOption);
        }
    }
}
