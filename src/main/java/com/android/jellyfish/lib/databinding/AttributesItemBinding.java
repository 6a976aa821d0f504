/*
 * Wraps an attributes item made of a recycler view and a bottom separator in typed fields. The
 * layout is obtained by inflating it or from an existing root. The inflate overloads pass their
 * root to bind. bind finds both children by id and throws on the first one absent, naming its
 * resource, so a returned binding holds two non-null child references.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

/**
 * View binding for the attributes_item layout.
 */
public final class AttributesItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout, so any other root type fails
   * with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView attributeRecyclerview;

  @NonNull
  public final View viewSeparatorBottom;

  private AttributesItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView attributeRecyclerview, @NonNull View viewSeparatorBottom) {
    this.rootView = rootView;
    this.attributeRecyclerview = attributeRecyclerview;
    this.viewSeparatorBottom = viewSeparatorBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttributesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root with no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttributesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters. The addView below does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.attributes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttributesItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept in id.
    int id;
    missingId: {
      id = R.id.attribute_recyclerview;
      RecyclerView attributeRecyclerview = rootView.findViewById(id);
      if (attributeRecyclerview == null) {
        break missingId;
      }

      // The separator is typed as plain View, so any view type carrying this id is accepted
      // without a cast failure.
      id = R.id.view_separator_bottom;
      View viewSeparatorBottom = rootView.findViewById(id);
      if (viewSeparatorBottom == null) {
        break missingId;
      }

      return new AttributesItemBinding((LinearLayout) rootView, attributeRecyclerview,
          viewSeparatorBottom);
    }
    // With attribute_recyclerview absent, the break happens before the separator is searched for,
    // so id is R.id.attribute_recyclerview even if the separator is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
