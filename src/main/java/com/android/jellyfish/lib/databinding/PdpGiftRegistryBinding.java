/*
 * Inflates or wraps the pdp_gift_registry view tree and keeps typed references to its
 * RelativeLayout root, a LinearLayout and two TextViewOpenSansRegular views. The inflate overloads
 * build the view and forward it to bind, which resolves every child once and throws if any is
 * absent. The resulting object exposes the children as final public fields for as long as the
 * caller keeps it.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;

public final class PdpGiftRegistryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llAddToRegistry;

  @NonNull
  public final TextViewOpenSansRegular tvAddToRegistry;

  @NonNull
  public final TextViewOpenSansRegular tvAdded;

  private PdpGiftRegistryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llAddToRegistry, @NonNull TextViewOpenSansRegular tvAddToRegistry,
      @NonNull TextViewOpenSansRegular tvAdded) {
    this.rootView = rootView;
    this.llAddToRegistry = llAddToRegistry;
    this.tvAddToRegistry = tvAddToRegistry;
    this.tvAdded = tvAdded;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpGiftRegistryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpGiftRegistryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToRoot stays false so the call returns
    // the inflated root rather than the parent, and bind searches from that root.
    View root = inflater.inflate(R.layout.pdp_gift_registry, parent, false);
    // Attaching happens after inflation, so a true flag with a null parent fails at addView before
    // any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpGiftRegistryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in a fixed order, and the first one that returns null ends the block with id
    // still set to that view, so only one missing id is ever reported even when several are
    // absent.
    missingId: {
      id = R.id.ll_add_to_registry;
      LinearLayout llAddToRegistry = rootView.findViewById(id);
      if (llAddToRegistry == null) {
        break missingId;
      }

      id = R.id.tv_add_to_registry;
      TextViewOpenSansRegular tvAddToRegistry = rootView.findViewById(id);
      if (tvAddToRegistry == null) {
        break missingId;
      }

      id = R.id.tv_added;
      TextViewOpenSansRegular tvAdded = rootView.findViewById(id);
      if (tvAdded == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast needs a RelativeLayout root,
      // matching the declared type of getRoot.
      return new PdpGiftRegistryBinding((RelativeLayout) rootView, llAddToRegistry,
          tvAddToRegistry, tvAdded);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
