/*
 * Binds the suggestion_layout, a LinearLayout root with one required plain TextView for a
 * suggestion row. Inflation, optional attachment and binding follow one path, and a missing row
 * view raises a NullPointerException naming its id instead of returning a binding.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class SuggestionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain android.widget.TextView, so any TextView subclass declared in the layout under this id
   * also satisfies the lookup.
   */
  @NonNull
  public final TextView suggestionRow;

  private SuggestionLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView suggestionRow) {
    this.rootView = rootView;
    this.suggestionRow = suggestionRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching keeps the returned view equal to the row's own root, which bind needs for its
    // cast.
    View root = inflater.inflate(R.layout.suggestion_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this line throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Only suggestion_row is looked up, so any failure here names that id.
    missingId: {
      id = R.id.suggestion_row;
      TextView suggestionRow = rootView.findViewById(id);
      if (suggestionRow == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new SuggestionLayoutBinding((LinearLayout) rootView, suggestionRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
