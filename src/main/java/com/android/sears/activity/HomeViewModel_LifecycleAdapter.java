/*
 * Routes lifecycle events to a HomeViewModel. Only a specific ON_CREATE event triggers
 * loadHomeLayout, and only when there is no logger or the logger approves the call; onAny
 * dispatches and all other events do nothing.
 */
package com.android.sears.activity;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Adapter for a {@link androidx.lifecycle.LifecycleObserver} that uses generated API to invoke its callbacks.
 */
public class HomeViewModel_LifecycleAdapter implements GeneratedAdapter {

    /**
     * The view model that receives the dispatched calls, fixed at construction.
     */
    final HomeViewModel mReceiver;

    HomeViewModel_LifecycleAdapter(HomeViewModel receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            if (!hasLogger || logger.approveCall("loadHomeLayout", 1)) {
                mReceiver.loadHomeLayout();
            }
            return;
        }
    }
}
