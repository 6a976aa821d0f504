/*
 * Holds references to the nine child views of the manage_lists_layout layout, whose root is a
 * RelativeLayout. inflate inflates the layout and passes the root to bind, and bind can also be
 * called on a root inflated elsewhere. bind resolves every view before the private constructor
 * runs, so no public field of an instance is null.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.ButtonSansBold;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.customviews.TextViewSansLight;

public final class ManageListsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bannerImageView;

  @NonNull
  public final TextViewSansLight characterRemaingCount;

  @NonNull
  public final ButtonSansBold createList;

  @NonNull
  public final EditText createListName;

  @NonNull
  public final MenuIconTextView icon;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final TextViewSansBold moveConfirmAnim;

  @NonNull
  public final RelativeLayout moveConfirmAnimLayout;

  @NonNull
  public final TextViewOpenSansRegular tvHeaderCreateAList;

  /**
   * Only bind calls this, after every lookup has succeeded. The constructor just stores the views.
   */
  private ManageListsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bannerImageView, @NonNull TextViewSansLight characterRemaingCount,
      @NonNull ButtonSansBold createList, @NonNull EditText createListName,
      @NonNull MenuIconTextView icon, @NonNull RecyclerView listRecyclerView,
      @NonNull TextViewSansBold moveConfirmAnim,
      @NonNull RelativeLayout moveConfirmAnimLayout,
      @NonNull TextViewOpenSansRegular tvHeaderCreateAList) {
    this.rootView = rootView;
    this.bannerImageView = bannerImageView;
    this.characterRemaingCount = characterRemaingCount;
    this.createList = createList;
    this.createListName = createListName;
    this.icon = icon;
    this.listRecyclerView = listRecyclerView;
    this.moveConfirmAnim = moveConfirmAnim;
    this.moveConfirmAnimLayout = moveConfirmAnimLayout;
    this.tvHeaderCreateAList = tvHeaderCreateAList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout instance that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ManageListsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageListsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. It joins the parent only through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.manage_lists_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageListsLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.banner_image_view;
      ImageView bannerImageView = rootView.findViewById(id);
      if (bannerImageView == null) {
        break missingId;
      }

      id = R.id.characterRemaing_count;
      TextViewSansLight characterRemaingCount = rootView.findViewById(id);
      if (characterRemaingCount == null) {
        break missingId;
      }

      id = R.id.create_list;
      ButtonSansBold createList = rootView.findViewById(id);
      if (createList == null) {
        break missingId;
      }

      id = R.id.create_list_name;
      EditText createListName = rootView.findViewById(id);
      if (createListName == null) {
        break missingId;
      }

      id = R.id.icon;
      // R.id.icon is looked up as a MenuIconTextView here. If the view under that ID in this root
      // is of another class, the assignment throws a ClassCastException.
      MenuIconTextView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.list_recycler_view;
      RecyclerView listRecyclerView = rootView.findViewById(id);
      if (listRecyclerView == null) {
        break missingId;
      }

      id = R.id.move_confirm_anim;
      TextViewSansBold moveConfirmAnim = rootView.findViewById(id);
      if (moveConfirmAnim == null) {
        break missingId;
      }

      id = R.id.move_confirm_anim_layout;
      RelativeLayout moveConfirmAnimLayout = rootView.findViewById(id);
      if (moveConfirmAnimLayout == null) {
        break missingId;
      }

      id = R.id.tv_header_create_a_list;
      TextViewOpenSansRegular tvHeaderCreateAList = rootView.findViewById(id);
      if (tvHeaderCreateAList == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException unless the root is a RelativeLayout.
      return new ManageListsLayoutBinding((RelativeLayout) rootView, bannerImageView,
          characterRemaingCount, createList, createListName, icon, listRecyclerView,
          moveConfirmAnim, moveConfirmAnimLayout, tvHeaderCreateAList);
    }
    // This line is reached only after a break, and id is the first lookup that returned null. For
    // example, it is R.id.create_list_name when the banner, counter and button views exist but the
    // text field does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
