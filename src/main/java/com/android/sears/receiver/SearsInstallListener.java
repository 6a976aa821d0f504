/*
 * Handles the install referrer broadcast: it first passes the intent to the imported
 * InstallListener and then parses the referrer itself. processReferrerInfo decodes the referrer
 * and looks for the first "&"-separated part that mentions cjevent. From that part it takes a name
 * and value, reports the value through OmnitureUtils.onFirstLaunch, and sends a firstOpen tracking
 * URL through CJAppTrackingTask. The URL also carries the device id, the URL-encoded WebView user
 * agent, the local IP and a random number. Every failure is caught and logged or ignored, and no
 * result is returned.
 */
package com.android.sears.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.beacons.Utils;
import com.android.sears.corenative.tasks.CJAppTrackingTask;
import com.android.sears.utility.DeviceUtils;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;

import io.branch.referral.InstallListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Random;

/**
 * This is an extended install receiver that will also notify Branch's InstallListener
 */
public class SearsInstallListener extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Forwarding comes first, so the InstallListener always sees the broadcast even if the
        // parsing below fails.
        new InstallListener().onReceive(context, intent);
        String referrerString = intent.getStringExtra("referrer");
        processReferrerInfo(referrerString, context);
    }

    public static void processReferrerInfo(String referrerString, Context context) {
        try {
            // Creating a WebView only to read its default user agent needs the main thread. Any
            // failure here lands in the outer catch and skips all tracking.
            String userAgent = URLEncoder.encode(new WebView(context).getSettings().getUserAgentString(), "UTF-8");
            String userIp = Utils.getLocalIpAddress();
            Random r = new Random();
            // nextInt(999) yields 0 to 998, so rand runs from 1 to 999 and is appended to the URL.
            int rand = r.nextInt(999) + 1;

            if (referrerString != null) {
                try {
                    String referName = "";
                    String referValue = "";

                    // Decoding runs before the split, so an encoded "%26" also acts as a
                    // separator. A malformed escape throws IllegalArgumentException, which the
                    // inner catch handles.
                    referrerString = URLDecoder.decode(referrerString, "UTF-8");
                    String[] referrerParts = referrerString.split("&");

                    for (String part : referrerParts) {
                        // The match is case-insensitive and anywhere in the part. For
                        // "utm_source=x&cjevent=abc123", the second part matches.
                        if (!TextUtils.isEmpty(part) && part.toLowerCase().contains("cjevent")) {
                            String[] referInnerParts;
                            if (part.contains("=")) {
                                // using an equals sign(=) to delineate the name value pair
                                referInnerParts = part.split("=");
                            } else if (part.contains("-")) {
                                // using a dash(-) to delineate the name value pair
                                referInnerParts = part.split("-");
                            } else {
                                // A matching part with neither "=" nor "-" ends the loop, so later
                                // parts are not examined.
                                break;
                            }
                            // Only the first two pieces are used, so "cjevent=a=b" gives the value
                            // "a".
                            if (referInnerParts.length > 1) {
                                referName = referInnerParts[0];
                                referValue = referInnerParts[1];

                                Log.e("SearsInstallListener", referName + " " + referValue);

                                // call omniture for analytics
                                OmnitureUtils.onFirstLaunch(userAgent, userIp, referValue, context.getString(R.string.site_id));

                                StringBuilder urlBuilder = new StringBuilder();
                                urlBuilder.append("https://t.mplxtms.com/syncEvent/");
                                urlBuilder.append(context.getString(R.string.site_id));
                                urlBuilder.append("/");
                                urlBuilder.append("firstOpen");
                                urlBuilder.append("?ctm_event=").append("firstOpen");
                                urlBuilder.append("&dvcid=").append(DeviceUtils.getId());
                                urlBuilder.append("&userAgent=").append(userAgent);
                                urlBuilder.append("&userIp=").append(userIp);
                                // The name is lowercased here, so "CJEVENT=abc123" is sent as
                                // "&cjevent=abc123".
                                urlBuilder.append("&" + referName.toLowerCase() + "=" + referValue);
                                urlBuilder.append("&rand=" + rand);

                                Log.e("SearsInstallListener ", "url: " + urlBuilder.toString());

                                new CJAppTrackingTask() {
                                    @Override
                                    protected void onPreExecute() {
                                        super.onPreExecute();
                                    }

                                    @Override
                                    protected void onPostExecute(SALResponseModel salResponseModel) {
                                        super.onPostExecute(salResponseModel);

                                        // Runs after the task finishes and only logs the response
                                        // fields; nothing is retried or stored.
                                        Log.e("SearsInstallListener ", "responsestring: " + salResponseModel.getResponseString() + "responseCode" + salResponseModel.getResponseCode()
                                                + "errorCode: " + salResponseModel.getErrorCode() + "errorMsg: " + salResponseModel.getErrorMessage());
                                    }
                                }.execute(urlBuilder.toString());
                            }
                            // Stops after the first cjevent part, whether or not it yielded a name
                            // and value.
                            break;
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is always supported by Java, so this branch is not expected to run.
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    Log.w("SearsInstallListener", "Illegal characters in url encoded string");

                }
            }
        } catch (Exception e) {
            // don't carry on
        }
    }


}
