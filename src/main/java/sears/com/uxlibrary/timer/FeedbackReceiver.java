package sears.com.uxlibrary.timer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import sears.com.uxlibrary.config.CaseOption;
import sears.com.uxlibrary.processor.EventProcessor;

/**
 * Receives the alarm of a delayed use case (EventProcessor.scheduleDelayedUseCase) and runs that
 * use case for its event.
 */
public class FeedbackReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        handleFeedbackCase(intent);
    }

    /**
     * Starts the use case named by "timerCaseOption" for the event "TimerEventId".
     */
    public static void handleFeedbackCase(Intent intent) {
        CaseOption caseOption = new CaseOption();
        caseOption.setCaseOption(intent.getStringExtra("timerCaseOption"));
        EventProcessor.getCaseAndStartService(intent.getStringExtra("TimerEventId"), caseOption);
    }
}
