/*
 * Routes the ON_RESUME lifecycle event to startSlider and the ON_PAUSE event to stopSlider on the
 * provider it holds; every other event does nothing.
 */
package com.android.sears.home.dataproviders;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Dispatches lifecycle events to the slider start and stop methods of {@link ImageSliderProvider}.
 */
public class ImageSliderProvider_LifecycleAdapter implements GeneratedAdapter {
  final ImageSliderProvider mReceiver;

  ImageSliderProvider_LifecycleAdapter(ImageSliderProvider receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The provider has no ON_ANY handler, so on-any dispatches return without calling anything.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      // When a logger is supplied, the call is made only if the logger approves it; without a
      // logger the call always runs.
      if (!hasLogger || logger.approveCall("startSlider", 1)) {
        mReceiver.startSlider();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      if (!hasLogger || logger.approveCall("stopSlider", 1)) {
        mReceiver.stopSlider();
      }
      return;
    }
  }
}
