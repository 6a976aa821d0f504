/*
 * Binds category_landing_fragment, a ScrollView root with the same asapWebView and
 * certona_carousal includes as the aem variant, each wrapped in its nested binding. inflate builds
 * the tree and passes it to bind, which resolves the includes in that order. bind returns only
 * after both nested binds have completed.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class CategoryLandingFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AsapBinding asapWebView;

  @NonNull
  public final CategoryCertonaBinding certonaCarousal;

  private CategoryLandingFragmentBinding(@NonNull ScrollView rootView,
      @NonNull AsapBinding asapWebView, @NonNull CategoryCertonaBinding certonaCarousal) {
    this.rootView = rootView;
    this.asapWebView = asapWebView;
    this.certonaCarousal = certonaCarousal;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryLandingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryLandingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps parent as a source of layout params only; the following addView
    // attaches, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.category_landing_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryLandingFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource named in the error below.
    int id;
    missingId: {
      id = R.id.asapWebView;
      View asapWebView = rootView.findViewById(id);
      if (asapWebView == null) {
        break missingId;
      }
      AsapBinding binding_asapWebView = AsapBinding.bind(asapWebView);

      id = R.id.certona_carousal;
      View certonaCarousal = rootView.findViewById(id);
      if (certonaCarousal == null) {
        break missingId;
      }
      CategoryCertonaBinding binding_certonaCarousal = CategoryCertonaBinding.bind(certonaCarousal);

      // A root of any type other than ScrollView throws ClassCastException here, after both nested
      // bindings were already built.
      return new CategoryLandingFragmentBinding((ScrollView) rootView, binding_asapWebView,
          binding_certonaCarousal);
    }
    // Example: if asapWebView is present but certona_carousal is not, id holds
    // R.id.certona_carousal and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
