/*
 * Runs the deferred work of a push message; doWork only writes a debug log line.
 */
package com.android.sears.pushnotifications;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * The long-running part of a push message, scheduled through WorkManager by
 * MyFirebaseMessagingService.scheduleJob.
 */
public class MyWorker extends Worker {

    private static final String TAG = "MyWorker";

    public MyWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Log.d(TAG, "Performing long running task in scheduled job");
        // Reporting success tells WorkManager this run is finished, so it is not retried.
        return Result.success();
    }
}
