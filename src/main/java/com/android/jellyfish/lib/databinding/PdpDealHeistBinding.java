/*
 * Wraps the views of the pdp_deal_heist layout so callers reach the icon and title through final
 * fields instead of repeated lookups. Both inflate overloads inflate the layout and pass its root
 * to bind. bind finds each child by id and either builds the holder or throws, naming the first id
 * it could not find.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;

public final class PdpDealHeistBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dealHeistIcon;

  @NonNull
  public final TextViewOpenSansRegular dealHeistTitle;

  private PdpDealHeistBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dealHeistIcon,
      @NonNull TextViewOpenSansRegular dealHeistTitle) {
    this.rootView = rootView;
    this.dealHeistIcon = dealHeistIcon;
    this.dealHeistTitle = dealHeistTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpDealHeistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpDealHeistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching while still using parent for layout params.
    // If attachToParent is true and parent is null, the addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.pdp_deal_heist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpDealHeistBinding bind(@NonNull View rootView) {
    // id holds the required view currently looked up, reported if it is missing.
    int id;
    // Breaking out skips to the throw with id still set to the lookup that failed. If both views
    // are missing, only deal_heist_icon is named because it is checked first.
    missingId: {
      id = R.id.deal_heist_icon;
      ImageView dealHeistIcon = rootView.findViewById(id);
      if (dealHeistIcon == null) {
        break missingId;
      }

      id = R.id.deal_heist_title;
      TextViewOpenSansRegular dealHeistTitle = rootView.findViewById(id);
      if (dealHeistTitle == null) {
        break missingId;
      }
      // The cast comes after both lookups, so a root that is not a RelativeLayout throws
      // ClassCastException rather than the missing-view error.
      return new PdpDealHeistBinding((RelativeLayout) rootView,  dealHeistIcon, dealHeistTitle);
    }
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
