/*
 * Binds the accordion_dropdown layout, whose root is a LinearLayout, to seven typed child fields.
 * Both inflate overloads create the layout without attaching it and pass it to bind. bind looks up
 * each child in a fixed order and either builds the binding or throws, naming the first absent ID.
 * All fields are final, so a binding never changes after construction and callers simply read
 * them.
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
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class AccordionDropdownBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root it receives; getRoot returns this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuIconTextView accArrow;

  @NonNull
  public final LinearLayout accCollapse;

  @NonNull
  public final MenuIconTextView accDelete;

  @NonNull
  public final TextViewSansBold accTitle;

  @NonNull
  public final RelativeLayout accToggle;

  @NonNull
  public final View accordionSeperatorLine;

  @NonNull
  public final LinearLayout arrowLayout;

  private AccordionDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull MenuIconTextView accArrow, @NonNull LinearLayout accCollapse,
      @NonNull MenuIconTextView accDelete, @NonNull TextViewSansBold accTitle,
      @NonNull RelativeLayout accToggle, @NonNull View accordionSeperatorLine,
      @NonNull LinearLayout arrowLayout) {
    this.rootView = rootView;
    this.accArrow = accArrow;
    this.accCollapse = accCollapse;
    this.accDelete = accDelete;
    this.accTitle = accTitle;
    this.accToggle = accToggle;
    this.accordionSeperatorLine = accordionSeperatorLine;
    this.arrowLayout = arrowLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout's root gets no LayoutParams from a container and the view is left
   * detached.
   */
  @NonNull
  public static AccordionDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccordionDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so its LayoutParams apply to the root, while attaching is done
    // separately below; with attachToParent true and a null parent, the addView call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.accordion_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccordionDropdownBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID is reported when several are missing: if both accArrow and
    // accTitle are absent, id is still R.id.accArrow at the break and only that one is named.
    missingId: {
      id = R.id.accArrow;
      MenuIconTextView accArrow = rootView.findViewById(R.id.accArrow);
      if (accArrow == null) {
        break missingId;
      }

      id = R.id.accCollapse;
      LinearLayout accCollapse = rootView.findViewById(R.id.accCollapse);
      if (accCollapse == null) {
        break missingId;
      }

      id = R.id.accDelete;
      MenuIconTextView accDelete = rootView.findViewById(R.id.accDelete);
      if (accDelete == null) {
        break missingId;
      }

      id = R.id.accTitle;
      TextViewSansBold accTitle = rootView.findViewById(R.id.accTitle);
      if (accTitle == null) {
        break missingId;
      }

      id = R.id.accToggle;
      RelativeLayout accToggle = rootView.findViewById(R.id.accToggle);
      if (accToggle == null) {
        break missingId;
      }

      id = R.id.accordion_seperator_line;
      View accordionSeperatorLine = rootView.findViewById(R.id.accordion_seperator_line);
      if (accordionSeperatorLine == null) {
        break missingId;
      }

      id = R.id.arrow_layout;
      LinearLayout arrowLayout = rootView.findViewById(R.id.arrow_layout);
      if (arrowLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, for instance a view
      // from some other layout that happens to hold the same IDs.
      return new AccordionDropdownBinding((LinearLayout) rootView, accArrow, accCollapse, accDelete,
          accTitle, accToggle, accordionSeperatorLine, arrowLayout);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
