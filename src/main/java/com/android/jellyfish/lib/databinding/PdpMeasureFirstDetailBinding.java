/*
 * Binds the pdp_measure_first_detail layout, exposing a RelativeLayout root, a WebView, a
 * LinearLayout named prdSpecsDetailsContainer and a measurement text view. inflate creates the
 * tree and hands it to bind. bind resolves the three children in a fixed order and produces the
 * holder only if all of them exist.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;

public final class PdpMeasureFirstDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView mWebView;

  @NonNull
  public final LinearLayout prdSpecsDetailsContainer;

  @NonNull
  public final TextViewOpenSansRegular textViewMeasurement;

  private PdpMeasureFirstDetailBinding(@NonNull RelativeLayout rootView, @NonNull WebView mWebView,
      @NonNull LinearLayout prdSpecsDetailsContainer,
      @NonNull TextViewOpenSansRegular textViewMeasurement) {
    this.rootView = rootView;
    this.mWebView = mWebView;
    this.prdSpecsDetailsContainer = prdSpecsDetailsContainer;
    this.textViewMeasurement = textViewMeasurement;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpMeasureFirstDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached and has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpMeasureFirstDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView rather than by the inflater; attachToParent true
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.pdp_measure_first_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpMeasureFirstDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are checked in the order mWebView, prdSpecsDetailsContainer, textView_measurement. Since
    // id is set before each lookup, a break leaves it at the first one missing; for example, with
    // the WebView absent, the other two are never searched.
    missingId: {
      id = R.id.mWebView;
      WebView mWebView = rootView.findViewById(id);
      if (mWebView == null) {
        break missingId;
      }

      id = R.id.prdSpecsDetailsContainer;
      LinearLayout prdSpecsDetailsContainer = rootView.findViewById(id);
      if (prdSpecsDetailsContainer == null) {
        break missingId;
      }

      id = R.id.textView_measurement;
      TextViewOpenSansRegular textViewMeasurement = rootView.findViewById(id);
      if (textViewMeasurement == null) {
        break missingId;
      }

      return new PdpMeasureFirstDetailBinding((RelativeLayout) rootView, mWebView,
          prdSpecsDetailsContainer, textViewMeasurement);
    }
    // Only a break reaches this line; getResourceName turns the stored id into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
