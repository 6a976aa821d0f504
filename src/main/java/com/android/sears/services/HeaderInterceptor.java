/*
 * Adds the app's default headers to each outgoing OkHttp request before passing it down the chain.
 * The values are read from SALConfig and SalSession on every call, so the next request picks up a
 * changed session.
 */
package com.android.sears.services;

import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.tasks.sal.login.SalSession;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the SAL headers (Authorization, User-Agent, Accept, Content-Type, the member's session) to every Retrofit request;
 * a header the request already carries is kept.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder builder = original.newBuilder();
        addIfAbsent(original, builder, "Authorization", SALConfig.getAuthorization());
        addIfAbsent(original, builder, "User-Agent", SALConfig.getUserAgent());
        addIfAbsent(original, builder, "Accept", "application/json");
        addIfAbsent(original, builder, "Content-Type", "application/json;charset=UTF-8");
        addIfAbsent(original, builder, SalSession.HEADER, SalSession.get());
        return chain.proceed(builder.build());
    }

    private static void addIfAbsent(Request original, Request.Builder builder, String name, String value) {
        // A null or empty value is skipped, so no blank header is sent. Checking the original
        // request lets a header the caller already set take precedence.
        if (original.header(name) == null && value != null && !value.isEmpty()) {
            builder.header(name, value);
        }
    }
}
