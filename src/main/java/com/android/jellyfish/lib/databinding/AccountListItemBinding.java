/*
 * Binds the account_list_item layout to its title text view and menu icon. inflate builds the
 * layout detached, optionally attaches it with addView, and passes it to bind. bind finds both
 * children in order and throws at the first one missing, naming it.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;

public final class AccountListItemBinding implements ViewBinding {
  /**
   * Kept as a plain View, so bind does no cast and any root type is accepted as long as both
   * children exist.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextViewOpenSansRegular gridTitle;

  @NonNull
  public final MenuIconTextView menuIcon;

  private AccountListItemBinding(@NonNull View rootView,
      @NonNull TextViewOpenSansRegular gridTitle, @NonNull MenuIconTextView menuIcon) {
    this.rootView = rootView;
    this.gridTitle = gridTitle;
    this.menuIcon = menuIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, leaving the item detached for the caller to place, for
    // example in a list adapter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply LayoutParams; addView
    // below does the attach only when requested.
    View root = inflater.inflate(R.layout.account_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountListItemBinding bind(@NonNull View rootView) {
    int id;
    // If grid_title is absent, menu_icon is never searched and the exception names grid_title.
    missingId: {
      id = R.id.grid_title;
      TextViewOpenSansRegular gridTitle = rootView.findViewById(R.id.grid_title);
      if (gridTitle == null) {
        break missingId;
      }

      id = R.id.menu_icon;
      MenuIconTextView menuIcon = rootView.findViewById(R.id.menu_icon);
      if (menuIcon == null) {
        break missingId;
      }

      return new AccountListItemBinding(rootView, gridTitle, menuIcon);
    }
    // getResourceName gives the readable name of whichever ID was pending at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
