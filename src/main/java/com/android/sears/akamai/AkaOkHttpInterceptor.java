package com.android.sears.akamai;

import com.akamai.botman.CYFMonitor;
import com.android.sears.constants.RoutingConstants;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the bot-manager sensor data header to Retrofit requests against the production API, as
 * SignInTask does for its own request.
 */
public class AkaOkHttpInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String sensorData = CYFMonitor.getSensorData();
        if (RoutingConstants.isProdApiIndex() && sensorData != null && !sensorData.isEmpty()) {
            request = request.newBuilder().header("X-acf-sensor-data", sensorData).build();
        }
        return chain.proceed(request);
    }
}
