package com.android.sears.helpers

import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat

import com.android.sears.activity.MenuDrawerActivity
import com.android.sears.corenative.utils.Util
import com.android.sears.utility.ActivityUtils
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.Task
import com.dordavia.android.R

/**
 * Drives in-app updates for MenuDrawerActivity. rootView anchors the restart snackbar.
 */
class InAppUpdaterHelper(private val activity: MenuDrawerActivity, private val rootView: View) {

    companion object {
        val TAG: String = InAppUpdaterHelper::class.java.simpleName

        /**
         * These request codes tell which flow an activity result belongs to.
         */
        var FLEXIBLE_UPDATE_REQUEST_CODE = 1111
        var IMMEDIATE_UPDATE_REQUEST_CODE = 1112
        var IN_APP_UPDATE_CANCELED = "IN_APP_UPDATE_CANCELED"
        var IN_APP_UPDATE_LAST_UPDATED_VERSION_CODE = "IN_APP_UPDATE_LAST_UPDATED_VERSION_CODE"
    }

    // Creates instance of the manager.
    private var appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)
    /**
     * Fetched once, at construction. Listeners added later attach to this same task, so once it
     * has completed they receive its cached result. restartImmediateUpdate replaces it to get
     * fresh info.
     */
    private var appUpdateInfo: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo
    private lateinit var updateListener: InstallStateUpdatedListener

    /**
     * Check new update availability, if update available then show update pop up to user
     */
    fun checkAppUpdateAvailable() {
        // A failed lookup is only logged, and no prompt is shown.
        appUpdateInfo.addOnFailureListener {
            it?.message?.let { msg ->
                Log.d(TAG, msg)
            }
        }

        appUpdateInfo.addOnCompleteListener {
            if (it.isComplete) {
                Log.d(TAG, it.isComplete.toString())
            } else if (it.isSuccessful) {
                Log.d(TAG, it.isSuccessful.toString())
            } else {
                val result = it.result as AppUpdateInfo
                Log.d(TAG, result.toString())
            }
        }

        appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            Log.d(TAG, appUpdateInfo.toString())
            // check if cancel option already selected for temporary
            val isUpdateCanceled =
                Util.getBooleanSharedPreference(activity,
                    IN_APP_UPDATE_CANCELED
                )
            if (isUpdateCanceled) {
                // we need to check if newer update is available or not
                val latestUpdateVersionCode = appUpdateInfo.availableVersionCode()
                val lastSavedUpdateVersionCode = Util.getIntSharedPreference(activity,
                    IN_APP_UPDATE_LAST_UPDATED_VERSION_CODE
                )
                // With the cancel flag set, an update is suppressed only if its version is not
                // newer than the one saved at cancel time. For example, cancelling at 42 saves 42:
                // a later offer of 42 shows nothing, while 43 gets past this check.
                if (latestUpdateVersionCode <= lastSavedUpdateVersionCode) {
                    // user already canceled this update, so we are not going to show update
                    return@addOnSuccessListener
                }
            }

            // we are going to show update
            // so remove the cancel update whether its True or False
            Util.setBooleanSharedPreference(activity, IN_APP_UPDATE_CANCELED, false)
            // save current update version code for future
            Util.setIntSharedPreference(
                activity,
                IN_APP_UPDATE_LAST_UPDATED_VERSION_CODE,
                appUpdateInfo.availableVersionCode()
            )

            // The configured type "hard", in any letter case, selects the mandatory immediate
            // flow. Null or any other value falls back to the optional flexible flow.
            if ( ActivityUtils.getAndroidUpdateType(activity) != null  && ActivityUtils.getAndroidUpdateType(activity).equals("hard", true)) {
                // startIn-AppUpdate->Immediate
                startImmediateUpdateFlow(appUpdateInfo)
            } else {
                // startIn-AppUpdate->Flexible
                startFlexibleUpdateFlow(appUpdateInfo)
            }
        }
    }

    /**
     * Start the immediate update type for making update is required
     * THIS WILL BE MANDATORY UPDATE
     *
     * @param appUpdateInfo is new update found info
     */
    private fun startImmediateUpdateFlow(appUpdateInfo: AppUpdateInfo) {
        // If no update is available or immediate is not allowed, nothing is shown, unless an
        // update is already in progress, which is resumed. The cancel flag
        // was still cleared and the version saved before this call.
        if ((appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            // Checks whether the platform allows the specified type of update,
            && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE))
            || appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
        ) {
            appUpdateManager.startUpdateFlowForResult(
                // Pass the info that is returned by 'getAppUpdateInfo()'.
                appUpdateInfo,
                // Or 'AppUpdateType.FLEXIBLE' for flexible updates.
                AppUpdateType.IMMEDIATE,
                // The current activity making the update request.
                activity,
                // Include a request code to later monitor this update request.
                IMMEDIATE_UPDATE_REQUEST_CODE
            )
        }
    }

    /**
     * Start the flexible update type for making update  is OPTIONAL
     *
     * @param appUpdateInfo is new update found info
     */
    private fun startFlexibleUpdateFlow(appUpdateInfo: AppUpdateInfo) {
        // check if update is available and flexible update is allowed
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            // Checks whether the platform allows the specified type of update,
            && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
        ) {
            // Before starting an update, register a listener for updates.
            registerUpdateListener()

            appUpdateManager.startUpdateFlowForResult(
                // Pass the info that is returned by 'getAppUpdateInfo()'.
                appUpdateInfo,
                AppUpdateType.FLEXIBLE,
                // The current activity making the update request.
                activity,
                // Include a request code to later monitor this update request.
                FLEXIBLE_UPDATE_REQUEST_CODE
            )
        }
    }

    /**
     * Register a listener that tracks the install state of the update
     */
    private fun registerUpdateListener() {
        // Create a listener to track request state updates.
        val listener = InstallStateUpdatedListener { state ->
            checkAppDownloadStatus(null, state)
        }

        // Before starting an update, register a listener for updates.
        unregisterUpdateListener()
        updateListener = listener
        // Registered before the flow starts so that early DOWNLOADING and DOWNLOADED states reach
        // checkAppDownloadStatus. The field keeps it so it can be unregistered later.
        appUpdateManager.registerListener(listener)
    }

    /**
     * CHECK APP DOWNLOAD STATUS
     * Check app download status (i.e. in-app-downloading or downloaded)
     * and ask the user to restart once the update is downloaded
     */
    private fun checkAppDownloadStatus(appUpdateInfo: AppUpdateInfo?, state: InstallState?) {
        // Callers pass either info or state. Info takes precedence, and when only info is given
        // the DOWNLOADING byte counts log as null.
        when (appUpdateInfo?.installStatus() ?: state?.installStatus()) {
            // When status is update is downloaded and ready to install
            InstallStatus.DOWNLOADED -> {
                // Inform user to update with flexible flow
                // We have an update downloaded so we can restart app for update
                // to complete
                restartAppPopUp()
                // After the update is downloaded, we have to unregister listener
                unregisterUpdateListener()
            }

            // When status is update is downloading
            InstallStatus.DOWNLOADING -> {
                // in app update is downloading
                val bytesDownloaded: Long? = state?.bytesDownloaded()
                val totalBytesToDownload: Long? = state?.totalBytesToDownload()
                Log.d(
                    TAG,
                    "In-App Downloading -->" + bytesDownloaded + " / " + totalBytesToDownload
                )
            }

            // When status is update is installed
            InstallStatus.INSTALLED -> {
                // After the update is installed, we have to unregister listener
                unregisterUpdateListener()
            }
            else -> {}
        }
    }

    /**
     * Unregister in-app update download status when update is
     * downloaded or installed
     */
    private fun unregisterUpdateListener() {
        // The resume path can reach DOWNLOADED or INSTALLED before any flexible flow has
        // registered a listener, and reading an unset lateinit would throw.
        if (::updateListener.isInitialized)
            appUpdateManager.unregisterListener(updateListener)
    }

    /**
     * Pop up to inform use that update is downloaded
     */
    private fun restartAppPopUp() {
        // After the update is downloaded, show a notification
        // and request user confirmation to restart the app.
        val snackBar = Snackbar.make(
            rootView,
            "An update has just been downloaded.",
            Snackbar.LENGTH_INDEFINITE
        )
        // completeUpdate installs the downloaded update and restarts the app. LENGTH_INDEFINITE
        // keeps the prompt visible until it is acted on or dismissed.
        snackBar.setAction("RESTART") { appUpdateManager.completeUpdate() }
        snackBar.setActionTextColor(
            ContextCompat.getColor(
                activity,
                R.color.snackbar_action_color
            )
        )
        snackBar.view.setBackgroundColor(
            ContextCompat.getColor(
                activity,
                R.color.snackbar_background_color
            )
        )
        snackBar.show()
    }

    /**
     * Check if the app update is completed and restart is pending then inform user with popup
     */
    fun checkAppUpdatedAppRestartPending() {
        // This asks for fresh info instead of reusing the cached task, so an update that
        // progressed while the app was in the background is seen.
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { appUpdateInfo ->
                Log.d(TAG, appUpdateInfo.toString())
                // Comparing a null type gives false, so this falls through to the download-status
                // check.
                if ( ActivityUtils.getAndroidUpdateType(activity).equals("hard", true) && appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    startImmediateUpdateFlow(appUpdateInfo)
                } else {
                    checkAppDownloadStatus(appUpdateInfo, null)
                }
            }
    }

    /**
     * restart immediate update if user skipped or canceled
     */
    fun restartImmediateUpdate() {
        // A new task forces a new query, so the re-check does not replay the result already acted
        // on.
        appUpdateInfo = appUpdateManager.appUpdateInfo
        checkAppUpdateAvailable()
    }

    /**
     * whenever a update is cancel by user we need to save its flag as True
     */
    fun updateCancelByUser() {
        Util.setBooleanSharedPreference(activity, IN_APP_UPDATE_CANCELED, true)
        if( appUpdateInfo.result != null ) {
            // This saves the version being cancelled, which the comparison in
            // checkAppUpdateAvailable uses later.
            val latestUpdateVersionCode = appUpdateInfo.result.availableVersionCode()
            Util.setIntSharedPreference(
                activity,
                IN_APP_UPDATE_LAST_UPDATED_VERSION_CODE,
                latestUpdateVersionCode
            )
        }
    }
}
