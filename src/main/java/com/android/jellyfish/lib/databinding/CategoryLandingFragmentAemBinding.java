/*
 * Binds category_landing_fragment_aem: a RelativeLayout root with two includes, each exposed as
 * its own binding. bind finds the view with id asapWebView and hands it to AsapBinding.bind, then
 * finds certona_carousal and hands it to CategoryCertonaBinding.bind, so one call here also runs
 * the lookups of those nested bindings. CategoryLandingFragmentBinding binds the same two ids
 * under a ScrollView root instead.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class CategoryLandingFragmentAemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AsapBinding asapWebView;

  @NonNull
  public final CategoryCertonaBinding certonaCarousal;

  private CategoryLandingFragmentAemBinding(@NonNull RelativeLayout rootView,
      @NonNull AsapBinding asapWebView, @NonNull CategoryCertonaBinding certonaCarousal) {
    this.rootView = rootView;
    this.asapWebView = asapWebView;
    this.certonaCarousal = certonaCarousal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryLandingFragmentAemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryLandingFragmentAemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.category_landing_fragment_aem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryLandingFragmentAemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource named in the error below.
    int id;
    missingId: {
      id = R.id.asapWebView;
      View asapWebView = rootView.findViewById(id);
      if (asapWebView == null) {
        break missingId;
      }
      // This nested bind runs before certona_carousal is looked up; anything it throws propagates
      // out of this bind unchanged.
      AsapBinding binding_asapWebView = AsapBinding.bind(asapWebView);

      id = R.id.certona_carousal;
      View certonaCarousal = rootView.findViewById(id);
      if (certonaCarousal == null) {
        break missingId;
      }
      // CategoryCertonaBinding.bind casts this view to FrameLayout and looks up four children
      // inside it, so the include here must carry that structure or this line throws.
      CategoryCertonaBinding binding_certonaCarousal = CategoryCertonaBinding.bind(certonaCarousal);

      return new CategoryLandingFragmentAemBinding((RelativeLayout) rootView, binding_asapWebView,
          binding_certonaCarousal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
