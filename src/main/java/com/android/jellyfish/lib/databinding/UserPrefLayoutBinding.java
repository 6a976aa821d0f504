/*
 * Inflates or wraps the user preference screen's view tree, whose root is a ScrollView, and
 * exposes fifteen of its descendant views as non-null public fields so callers can reach them
 * without their own lookups. Both inflate overloads end in bind. bind is the only caller of the
 * private constructor, so every instance has passed a lookup of all required IDs. The object only
 * holds references and does nothing on its own after construction.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.customviews.TextViewSansLight;

public final class UserPrefLayoutBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed through getRoot with its concrete ScrollView type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout BluetoothLayout;

  @NonNull
  public final TextViewSansBold bluetoothBannerText;

  @NonNull
  public final ImageView bluetoothIcon;

  @NonNull
  public final TextViewSansLight bluetoothPrefs;

  @NonNull
  public final TextViewOpenSansRegular bluetoothsettingsStatus;

  @NonNull
  public final TextViewSansBold locationBannerText;

  @NonNull
  public final MenuIconTextView locationIcon;

  @NonNull
  public final ListView locationList;

  @NonNull
  public final TextViewSansBold notificationBannerText;

  @NonNull
  public final MenuIconTextView notificationIcon;

  @NonNull
  public final TextViewOpenSansRegular notificationSettingsStatus;

  @NonNull
  public final ListView prefList;

  @NonNull
  public final TextViewSansLight pushLocationPrefs;

  @NonNull
  public final TextViewSansLight pushNotifPrefs;

  @NonNull
  public final TextViewOpenSansRegular settingsStatus;

  private UserPrefLayoutBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout BluetoothLayout,
      @NonNull TextViewSansBold bluetoothBannerText, @NonNull ImageView bluetoothIcon,
      @NonNull TextViewSansLight bluetoothPrefs,
      @NonNull TextViewOpenSansRegular bluetoothsettingsStatus,
      @NonNull TextViewSansBold locationBannerText, @NonNull MenuIconTextView locationIcon,
      @NonNull ListView locationList, @NonNull TextViewSansBold notificationBannerText,
      @NonNull MenuIconTextView notificationIcon,
      @NonNull TextViewOpenSansRegular notificationSettingsStatus, @NonNull ListView prefList,
      @NonNull TextViewSansLight pushLocationPrefs, @NonNull TextViewSansLight pushNotifPrefs,
      @NonNull TextViewOpenSansRegular settingsStatus) {
    this.rootView = rootView;
    this.BluetoothLayout = BluetoothLayout;
    this.bluetoothBannerText = bluetoothBannerText;
    this.bluetoothIcon = bluetoothIcon;
    this.bluetoothPrefs = bluetoothPrefs;
    this.bluetoothsettingsStatus = bluetoothsettingsStatus;
    this.locationBannerText = locationBannerText;
    this.locationIcon = locationIcon;
    this.locationList = locationList;
    this.notificationBannerText = notificationBannerText;
    this.notificationIcon = notificationIcon;
    this.notificationSettingsStatus = notificationSettingsStatus;
    this.prefList = prefList;
    this.pushLocationPrefs = pushLocationPrefs;
    this.pushNotifPrefs = pushNotifPrefs;
    this.settingsStatus = settingsStatus;
  }

  /**
   * Returns the same root the binding was built from, narrowed to ScrollView by a covariant
   * override of the ViewBinding method.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the tree is detached and its root's layout params come from no
   * container; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static UserPrefLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since it is then dereferenced by
   * addView; a null parent with false behaves exactly like the one-argument overload.
   */
  @NonNull
  public static UserPrefLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without adding the view yet, so root is always the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.user_pref_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated view, not only one from inflate, as long as it contains every
   * required ID.
   */
  @NonNull
  public static UserPrefLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out of this labeled block skips the constructor and falls to the error path with id
    // still holding the failed ID; for example, if bluetooth_icon is absent, the first two lookups
    // succeed and id is left at R.id.bluetooth_icon.
    missingId: {
      id = R.id.BluetoothLayout;
      RelativeLayout BluetoothLayout = rootView.findViewById(id);
      if (BluetoothLayout == null) {
        break missingId;
      }

      id = R.id.bluetooth_banner_text;
      TextViewSansBold bluetoothBannerText = rootView.findViewById(id);
      if (bluetoothBannerText == null) {
        break missingId;
      }

      id = R.id.bluetooth_icon;
      ImageView bluetoothIcon = rootView.findViewById(id);
      if (bluetoothIcon == null) {
        break missingId;
      }

      id = R.id.bluetooth_prefs;
      TextViewSansLight bluetoothPrefs = rootView.findViewById(id);
      if (bluetoothPrefs == null) {
        break missingId;
      }

      id = R.id.bluetoothsettings_status;
      TextViewOpenSansRegular bluetoothsettingsStatus = rootView.findViewById(id);
      if (bluetoothsettingsStatus == null) {
        break missingId;
      }

      id = R.id.location_banner_text;
      TextViewSansBold locationBannerText = rootView.findViewById(id);
      if (locationBannerText == null) {
        break missingId;
      }

      id = R.id.location_icon;
      MenuIconTextView locationIcon = rootView.findViewById(id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.locationList;
      ListView locationList = rootView.findViewById(id);
      if (locationList == null) {
        break missingId;
      }

      id = R.id.notification_banner_text;
      TextViewSansBold notificationBannerText = rootView.findViewById(id);
      if (notificationBannerText == null) {
        break missingId;
      }

      id = R.id.notification_icon;
      MenuIconTextView notificationIcon = rootView.findViewById(id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.notification_settings_status;
      TextViewOpenSansRegular notificationSettingsStatus = rootView.findViewById(id);
      if (notificationSettingsStatus == null) {
        break missingId;
      }

      id = R.id.prefList;
      ListView prefList = rootView.findViewById(id);
      if (prefList == null) {
        break missingId;
      }

      id = R.id.push_location_prefs;
      TextViewSansLight pushLocationPrefs = rootView.findViewById(id);
      if (pushLocationPrefs == null) {
        break missingId;
      }

      id = R.id.push_notif_prefs;
      TextViewSansLight pushNotifPrefs = rootView.findViewById(id);
      if (pushNotifPrefs == null) {
        break missingId;
      }

      id = R.id.settings_status;
      TextViewOpenSansRegular settingsStatus = rootView.findViewById(id);
      if (settingsStatus == null) {
        break missingId;
      }

      // The root's type is checked only here; a root that is not a ScrollView throws
      // ClassCastException instead of the missing-view exception.
      return new UserPrefLayoutBinding((ScrollView) rootView, BluetoothLayout, bluetoothBannerText,
          bluetoothIcon, bluetoothPrefs, bluetoothsettingsStatus, locationBannerText, locationIcon,
          locationList, notificationBannerText, notificationIcon, notificationSettingsStatus,
          prefList, pushLocationPrefs, pushNotifPrefs, settingsStatus);
    }
    // getResourceName turns the integer into its "package:id/name" form, so the message names the
    // view rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this, so a layout lacking any required ID fails during bind or inflate
    // rather than at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
