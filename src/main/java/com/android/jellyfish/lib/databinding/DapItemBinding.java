/*
 * Wraps one item of the dap_item layout: a LinearLayout root holding an image and a title text.
 * Inflation creates the view tree, and bind resolves both children by id. A missing child makes
 * bind fail with that id's name, so a layout edit that drops or renames either view is caught at
 * bind time rather than at first use.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class DapItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gridImg;

  @NonNull
  public final TextView gridTitle;

  private DapItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView gridImg,
      @NonNull TextView gridTitle) {
    this.rootView = rootView;
    this.gridImg = gridImg;
    this.gridTitle = gridTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DapItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DapItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing attachToParent true with a null parent fails at addView, so that combination needs a
    // real parent.
    View root = inflater.inflate(R.layout.dap_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DapItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is checked before the title, so if both are absent the error names grid_img.
      ImageView gridImg = rootView.findViewById(R.id.grid_img);
      if (gridImg == null) {
        id = R.id.grid_img;
        break missingId;
      }

      TextView gridTitle = rootView.findViewById(R.id.grid_title);
      if (gridTitle == null) {
        id = R.id.grid_title;
        break missingId;
      }

      return new DapItemBinding((LinearLayout) rootView, gridImg, gridTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
