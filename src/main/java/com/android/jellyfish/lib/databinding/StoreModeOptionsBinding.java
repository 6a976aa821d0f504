/*
 * Binds the store_mode_options layout, a LinearLayout root with an expandable list of in-store
 * options and two regular-weight text views for store info and opening status. Both inflate
 * overloads delegate to bind after inflation and optional attachment, so all three views are
 * always looked up the same way. If any of them is absent, construction throws a
 * NullPointerException naming the first missing id instead of returning a partly filled binding.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.ExpandableListView;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;

public final class StoreModeOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The type is the customviews ExpandableListView, not android.widget.ExpandableListView, so the
   * layout must declare that class or the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ExpandableListView instoreOptions;

  @NonNull
  public final TextViewOpenSansRegular storeInfo;

  @NonNull
  public final TextViewOpenSansRegular storeOpen;

  private StoreModeOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView instoreOptions, @NonNull TextViewOpenSansRegular storeInfo,
      @NonNull TextViewOpenSansRegular storeOpen) {
    this.rootView = rootView;
    this.instoreOptions = instoreOptions;
    this.storeInfo = storeInfo;
    this.storeOpen = storeOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreModeOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreModeOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view equal to this layout's root, which bind needs for
    // its cast and lookups.
    View root = inflater.inflate(R.layout.store_mode_options, parent, false);
    if (attachToParent) {
      // Callers passing true for attachToParent have to supply a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreModeOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Order is instore_options, store_info, store_open; e.g. with the list present but store_info
    // missing, id ends at R.id.store_info and store_open is never searched.
    missingId: {
      id = R.id.instore_options;
      ExpandableListView instoreOptions = rootView.findViewById(id);
      if (instoreOptions == null) {
        break missingId;
      }

      id = R.id.store_info;
      TextViewOpenSansRegular storeInfo = rootView.findViewById(id);
      if (storeInfo == null) {
        break missingId;
      }

      id = R.id.store_open;
      TextViewOpenSansRegular storeOpen = rootView.findViewById(id);
      if (storeOpen == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new StoreModeOptionsBinding((LinearLayout) rootView, instoreOptions, storeInfo,
          storeOpen);
    }
    // Reached only by a break, so id is the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
