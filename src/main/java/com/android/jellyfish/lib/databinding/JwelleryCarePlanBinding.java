/*
 * Gives typed access to the views of the jewellery care plan layout. inflate adds that layout to a
 * caller's container and hands the container to bind. bind finds each required view by ID and
 * either builds the holder or throws, naming the first view it could not find. The finished
 * binding exposes nine EnterpriseTextViews and nine ImageViews as public final fields beside the
 * root, so callers reach views directly instead of searching for them.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class JwelleryCarePlanBinding implements ViewBinding {
  /**
   * Root handed to bind. For bindings made through inflate, this is the parent container, not a
   * view created from the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Each text view below is the project's EnterpriseTextView type. bind assigns it straight from
   * findViewById, so a view of another type under the same ID fails with ClassCastException rather
   * than the missing-ID error.
   */
  @NonNull
  public final EnterpriseTextView annualInspection;

  @NonNull
  public final EnterpriseTextView chainBracelets;

  @NonNull
  public final EnterpriseTextView discoloration;

  @NonNull
  public final EnterpriseTextView earringPosts;

  @NonNull
  public final EnterpriseTextView goldBands;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ImageView icon6;

  @NonNull
  public final ImageView icon7;

  @NonNull
  public final ImageView icon8;

  @NonNull
  public final ImageView icon9;

  @NonNull
  public final EnterpriseTextView manufacturerDefect;

  @NonNull
  public final EnterpriseTextView pearls;

  @NonNull
  public final EnterpriseTextView ringResize;

  @NonNull
  public final EnterpriseTextView stoneReplacement;

  /**
   * Only bind calls this constructor, and only after every lookup returned non-null. So each
   * public field is non-null for the life of the binding.
   */
  private JwelleryCarePlanBinding(@NonNull View rootView, @NonNull EnterpriseTextView annualInspection,
      @NonNull EnterpriseTextView chainBracelets, @NonNull EnterpriseTextView discoloration,
      @NonNull EnterpriseTextView earringPosts, @NonNull EnterpriseTextView goldBands,
      @NonNull ImageView icon, @NonNull ImageView icon1, @NonNull ImageView icon2,
      @NonNull ImageView icon3, @NonNull ImageView icon4, @NonNull ImageView icon6,
      @NonNull ImageView icon7, @NonNull ImageView icon8, @NonNull ImageView icon9,
      @NonNull EnterpriseTextView manufacturerDefect, @NonNull EnterpriseTextView pearls,
      @NonNull EnterpriseTextView ringResize, @NonNull EnterpriseTextView stoneReplacement) {
    this.rootView = rootView;
    this.annualInspection = annualInspection;
    this.chainBracelets = chainBracelets;
    this.discoloration = discoloration;
    this.earringPosts = earringPosts;
    this.goldBands = goldBands;
    this.icon = icon;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon6 = icon6;
    this.icon7 = icon7;
    this.icon8 = icon8;
    this.icon9 = icon9;
    this.manufacturerDefect = manufacturerDefect;
    this.pearls = pearls;
    this.ringResize = ringResize;
    this.stoneReplacement = stoneReplacement;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view given to bind, which after inflate is the caller's parent.
    return rootView;
  }

  @NonNull
  public static JwelleryCarePlanBinding inflate(@NonNull LayoutInflater inflater,
                                               @NonNull ViewGroup parent) {
    // Unlike the other bindings here, this inflate has no detached form: the layout is always
    // added to parent. A null parent therefore fails at once, with a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root attaches the new views to parent and returns parent itself.
    // The result is ignored and parent is bound instead. Lookups then search the whole parent, so
    // an ID that parent already held elsewhere may resolve to that earlier view.
    inflater.inflate(R.layout.jwellery_care_plan, parent);
    return bind(parent);
  }

  @NonNull
  public static JwelleryCarePlanBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Each step stores its ID in id before searching, so after a break id still holds the view
    // that failed. Lookups run in field order and stop at the first gap. For example, with both
    // icon2 and pearls absent, only icon2 is reported.
    missingId: {
      id = R.id.annual_inspection;
      // findViewById is generic, so this assignment casts implicitly to the declared type.
      EnterpriseTextView annualInspection = rootView.findViewById(id);
      if (annualInspection == null) {
        break missingId;
      }

      id = R.id.chain_bracelets;
      EnterpriseTextView chainBracelets = rootView.findViewById(id);
      if (chainBracelets == null) {
        break missingId;
      }

      id = R.id.discoloration;
      EnterpriseTextView discoloration = rootView.findViewById(id);
      if (discoloration == null) {
        break missingId;
      }

      id = R.id.earring_posts;
      EnterpriseTextView earringPosts = rootView.findViewById(id);
      if (earringPosts == null) {
        break missingId;
      }

      id = R.id.gold_bands;
      EnterpriseTextView goldBands = rootView.findViewById(id);
      if (goldBands == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon1;
      ImageView icon1 = rootView.findViewById(id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = rootView.findViewById(id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = rootView.findViewById(id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon4;
      ImageView icon4 = rootView.findViewById(id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.icon6;
      ImageView icon6 = rootView.findViewById(id);
      if (icon6 == null) {
        break missingId;
      }

      id = R.id.icon7;
      ImageView icon7 = rootView.findViewById(id);
      if (icon7 == null) {
        break missingId;
      }

      id = R.id.icon8;
      ImageView icon8 = rootView.findViewById(id);
      if (icon8 == null) {
        break missingId;
      }

      id = R.id.icon9;
      ImageView icon9 = rootView.findViewById(id);
      if (icon9 == null) {
        break missingId;
      }

      id = R.id.manufacturer_defect;
      EnterpriseTextView manufacturerDefect = rootView.findViewById(id);
      if (manufacturerDefect == null) {
        break missingId;
      }

      id = R.id.pearls;
      EnterpriseTextView pearls = rootView.findViewById(id);
      if (pearls == null) {
        break missingId;
      }

      id = R.id.ring_resize;
      EnterpriseTextView ringResize = rootView.findViewById(id);
      if (ringResize == null) {
        break missingId;
      }

      id = R.id.stone_replacement;
      EnterpriseTextView stoneReplacement = rootView.findViewById(id);
      if (stoneReplacement == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. This line returns, so the code after the
      // labelled block runs only on a break.
      return new JwelleryCarePlanBinding(rootView, annualInspection, chainBracelets, discoloration,
          earringPosts, goldBands, icon, icon1, icon2, icon3, icon4, icon6, icon7, icon8, icon9,
          manufacturerDefect, pearls, ringResize, stoneReplacement);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message reads
    // like "Missing required view with ID: <package>:id/pearls" rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
