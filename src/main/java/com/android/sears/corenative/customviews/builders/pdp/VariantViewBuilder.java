/*
 * Builds a vertical container of product-variant controls for a product detail screen: a color
 * swatch list, one tappable row for each non-color soft variant, or a single row listing hard
 * variant parts. setVariants is the entry point. It clears the container, loads the product into
 * the shared SoftVariantSelection, may start a detail fetch, and then adds the swatch view and the
 * rows. Tapping a row opens a selection dialog, and the dialog's listeners hand back a new
 * selection that refreshes the rows and the swatch highlight; swatch taps update the same
 * selection. Once every variant has a value, VariantDtlTask fetches variant details and reports
 * them through IVariantsCallBack and the static IDataLoadingCallback.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.adapters.pdp.PdpColorSwatchAdapter;
import com.android.sears.corenative.fragment.pdp.HardVariantSelectionDialog;
import com.android.sears.corenative.fragment.pdp.SoftVariantSelectionDialog;
import com.android.sears.corenative.helpers.pdp.IDataLoadingCallback;
import com.android.sears.corenative.helpers.pdp.SoftVariantSelection;
import com.android.sears.corenative.modals.pdp.AttributeValue;
import com.android.sears.corenative.modals.pdp.ColorSwatch;
import com.android.sears.corenative.modals.pdp.DefiningAttribute;
import com.android.sears.corenative.modals.pdp.SoftVariant.VariantDetails;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.Swatch;
import com.android.sears.corenative.modals.pdp.UId;
import com.android.sears.corenative.tasks.sal.pdp.VariantDetailsTask;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dordavia.android.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves as the click listener for every row built by generateVariantView; rows are told apart
 * only by the variant name stored as their view tag.
 */
public class VariantViewBuilder implements View.OnClickListener {


    public static final int ACTION_ADD_TO_GIFT_REGISTRY = 1;
    public static final int ACTION_ADD_TO_CART = 0;
    /**
     * Static, so the callback most recently set on any instance is the one every VariantDtlTask
     * reports to; the static nested task can read it without a reference to a builder.
     */
    private static IDataLoadingCallback dataLoadingCallback;
    /**
     * Set to true by generateVariantView and updateSoftVariantView whenever a row is drawn without
     * a value; no code in this class sets it back to false.
     */
    boolean isAnyVariantSelectionPending = false;
    /**
     * Paths that show dialogs or start VariantDtlTask cast this to BaseActivity, so those paths
     * need an activity of that type here.
     */
    Context context;
    /**
     * Root container handed out by getVariantsView; rows inside it are found again by their name
     * tags.
     */
    private LinearLayout variantLayout;
    private IVariantsCallBack variantsCallBack;
    /**
     * Adapter from getColorSwatchAdapter, or null when no swatch list could be built; the dialog
     * close and reapply paths skip all swatch work while it is null.
     */
    private PdpColorSwatchAdapter colorSwatchAdapter;
    /**
     * tvColor and tvColorValue are the header labels of the swatch view; only generateColorSwatch
     * assigns them, so they stay null when no swatch view was built.
     */
    private TextView tvColor;
    private TextView tvColorValue;
    /**
     * Holds the variant names, the chosen values and the matching UIds; the soft-variant dialog
     * listener replaces it with the instance the dialog returns.
     */
    private SoftVariantSelection softVariantSelection;
    /**
     * Product from the last setVariants call; generateVariantView(), generateColorSwatch and the
     * hard-variant branch of onClick all read it.
     */
    private SofthardProductdetail productDetail;

    /**
     * Creates only the empty full-width vertical container; nothing is added to it until
     * setVariants runs.
     */
    public VariantViewBuilder(Context context) {
        this.context = context;
        softVariantSelection = new SoftVariantSelection();
        variantLayout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        variantLayout.setLayoutParams(params);
        variantLayout.setOrientation(LinearLayout.VERTICAL);
    }

    public void setVariantsCallBack(IVariantsCallBack variantsCallBack) {
        this.variantsCallBack = variantsCallBack;
    }

    /**
     * Highlights every variant that has no chosen value. Color is shown by the swatch header
     * labels, which carry no name tag, so those labels are recolored directly; every other name is
     * looked up by tag. Example: with variants Color and Size and only Size chosen, only the two
     * Color labels turn to the free_mode color.
     */
    public void showUnSelectedVariants() {
        View child;
        List<String> variantNames = softVariantSelection.getVariantNames();
        if (variantNames != null && variantNames.size() > 0) {
            HashMap<String, String> selectedVariantMap = softVariantSelection.getSelectedVariantMap();
            for (String name : variantNames) {
                if (!selectedVariantMap.containsKey(name)) {
                    if (variantLayout != null) {
                        if (name.equalsIgnoreCase("Waist_SizeXInseam")) {
                            child = variantLayout.findViewWithTag(name);
                            styleUnselectedVariants(child);
                        } else if (name.equalsIgnoreCase("Color") && tvColor != null && tvColorValue != null) {
                            // Reached only when both labels exist; if no swatch view was built,
                            // Color falls through to the tag lookup below.
                            tvColor.setTextColor(ContextCompat.getColor(context, R.color.free_mode));
                            tvColorValue.setTextColor(ContextCompat.getColor(context, R.color.free_mode));
                        } else {
                            child = variantLayout.findViewWithTag(name);
                            styleUnselectedVariants(child);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reverse of showUnSelectedVariants: every variant that has a value gets the default card
     * background and text color again, and Color gets its labels back to the default color.
     */
    public void revertColorOfUnSelectedVariants() {
        View child;
        List<String> variantNames = softVariantSelection.getVariantNames();
        if (variantNames != null && variantNames.size() > 0) {
            HashMap<String, String> selectedVariantMap = softVariantSelection.getSelectedVariantMap();
            for (String name : variantNames) {
                if (selectedVariantMap.containsKey(name)) {
                    if (variantLayout != null) {
                        if (name.equalsIgnoreCase("Waist_SizeXInseam")) {
                            child = variantLayout.findViewWithTag(name);
                            styleSelectedVariants(child);
                        } else if (name.equalsIgnoreCase("Color") && tvColor != null && tvColorValue != null) {
                            tvColor.setTextColor(ContextCompat.getColor(context, R.color.pdp_default_text_color));
                            tvColorValue.setTextColor(ContextCompat.getColor(context, R.color.pdp_default_text_color));
                        } else {
                            child = variantLayout.findViewWithTag(name);
                            styleSelectedVariants(child);
                        }
                    }
                }
            }
        }
    }


    /**
     * Turns a row into the unselected style: special background plus free_mode text on the arrow,
     * label and required text. A null child, meaning no row carries that tag, is ignored. The row
     * must come from product_variant_layout so that all three TextViews exist.
     */
    public void styleUnselectedVariants(View child) {
        if (child != null) {
            child.setBackground(context.getResources().getDrawable(R.drawable.pdp_show_unselected_variants));
            TextView tvArrow = child.findViewById(R.id.right_arrow_icon);
            tvArrow.setTextColor(ContextCompat.getColor(context, R.color.free_mode));

            TextView tvType = child.findViewById(R.id.tv_product_attribute);
            tvType.setTextColor(ContextCompat.getColor(context, R.color.free_mode));

            TextView tvValue = child.findViewById(R.id.tv_product_attribute_required);
            tvValue.setTextColor(ContextCompat.getColor(context, R.color.free_mode));
        }
    }

    /**
     * Restores the normal card background and default text color on the same three TextViews that
     * styleUnselectedVariants recolors.
     */
    public void styleSelectedVariants(View child) {
        if (child != null) {
            // setBackground exists from API 16 onward; older devices go through
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16)
                child.setBackground(context.getResources().getDrawable(R.drawable.pdp_card_background));
            else
                child.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pdp_card_background));

            TextView tvArrow = child.findViewById(R.id.right_arrow_icon);
            tvArrow.setTextColor(ContextCompat.getColor(context, R.color.pdp_default_text_color));

            TextView tvType = child.findViewById(R.id.tv_product_attribute);
            tvType.setTextColor(ContextCompat.getColor(context, R.color.pdp_default_text_color));

            TextView tvValue = child.findViewById(R.id.tv_product_attribute_required);
            tvValue.setTextColor(ContextCompat.getColor(context, R.color.pdp_default_text_color));
        }
    }

    /**
     * Writes the static field, so the callback applies to tasks started by any builder instance.
     */
    public void setDataLoadingCallback(IDataLoadingCallback loadingCallback) {
        dataLoadingCallback = loadingCallback;
    }

    /**
     * Inflates the swatch view, puts the adapter into its RecyclerView and starts it as a
     * horizontal strip. An arrow that toggles the list is added only for adapters built from
     * product color swatches.
     */
    public View getColorSwatchView(final PdpColorSwatchAdapter colorSwatchAdapter) {

        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.pdp_color_swatch_view, null);
        final RecyclerView recyclerView = view.findViewById(R.id.rv_color);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(colorSwatchAdapter);

        TextView viewExpand = view.findViewById(R.id.iv_arrow);
        // Adapters built from defining attributes hide the arrow, so only product color swatch
        // lists can be expanded.
        if (!colorSwatchAdapter.isFromAttributes()) {
            // The tag stores the current state; "down" means the collapsed horizontal strip.
            viewExpand.setTag("down");
            // Toggles the swatch list between a horizontal strip and an expanded vertical list
            viewExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RelativeLayout.LayoutParams params;
                    // Collapsed to expanded: a vertical manager replaces the horizontal one, the
                    // adapter is told the new layout type and rebinds, and the height is capped at
                    // color_swatch_max_height so the list scrolls within that space.
                    if (((String) v.getTag()).equalsIgnoreCase("down")) {
                        v.setTag("up");
                        LinearLayoutManager manager = new LinearLayoutManager(context);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(manager);
                        colorSwatchAdapter.setLayoutType(LinearLayoutManager.VERTICAL);
                        colorSwatchAdapter.notifyDataSetChanged();
                        ((TextView) v).setText(R.string.arrowup_font_icon);

                        // The cast expects the RecyclerView's parent in pdp_color_swatch_view to
                        // be a RelativeLayout.
                        params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                        params.height = (int) context.getResources().getDimension(R.dimen.color_swatch_max_height);
                        recyclerView.setLayoutParams(params);
                    } else {
                        // Expanded to collapsed: back to a horizontal manager and a wrap_content
                        // height, with the down-arrow icon.
                        v.setTag("down");
                        LinearLayoutManager manager = new LinearLayoutManager(context);
                        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recyclerView.setLayoutManager(manager);
                        colorSwatchAdapter.setLayoutType(LinearLayoutManager.HORIZONTAL);
                        colorSwatchAdapter.notifyDataSetChanged();
                        ((TextView) v).setText(R.string.arrowdown_font_icon);

                        params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        recyclerView.setLayoutParams(params);
                    }
                }
            });
        } else
            viewExpand.setVisibility(View.GONE);


        // Applied on both branches, so every swatch view starts as a horizontal strip whatever the
        // arrow state.
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(colorSwatchAdapter);
        return view;
    }

    /**
     * With isUpdate false, appends one new row for each non-color-family variant. With isUpdate
     * true, it only refreshes rows already in the container and skips names that have none, so it
     * never adds rows. Each row shows the chosen value, or "required" when the name has no entry
     * in the selected map.
     */
    public void generateOrUpdateSoftVariantView(boolean isUpdate) {
        if (softVariantSelection.getVariantNames() != null && softVariantSelection.getVariantNames().size() > 0) {
            HashMap<String, String> selectedVariantMap = softVariantSelection.getSelectedVariantMap();
            for (String name : softVariantSelection.getVariantNames()) {
                // Color-family variants are shown by the swatch list rather than by a row.
                if (!SoftVariantSelection.isColorFamily(name)) {
                    String value = null;
                    if (selectedVariantMap.containsKey(name))
                        value = selectedVariantMap.get(name);

                    if (!isUpdate) {
                        // Rows are appended in variant-name order, below the swatch view if one
                        // was added first.
                        View view = generateVariantView(name, value);
                        variantLayout.addView(view);
                    } else {
                        View view = variantLayout.findViewWithTag(name);
                        if (view != null)
                            updateSoftVariantView(view, name, value);
                    }

                }

            }
        }
    }

    /**
     * Adds a single row for hard variants, labeled with the pluralized swatch count. For example,
     * three swatches select the plural form for quantity 3 and fill in "3". With no swatches, no
     * row is added.
     */
    public void generateVariantView() {
        int nonVariationCount;
        View view;
        if (productDetail.getSwatches() != null && productDetail.getSwatches().size() > 0) {
            nonVariationCount = productDetail.getSwatches().size();
            if (nonVariationCount >= 0) {
                view = generateVariantView("NONVARIATION", null);
                TextView textView = view.findViewById(R.id.tv_product_attribute);
                // The count is used twice: as the quantity that picks the plural form and as the
                // text put into it.
                String content = context.getResources().getQuantityString(R.plurals.non_variant_count, nonVariationCount, String.valueOf(nonVariationCount));
                textView.setText(content);
                variantLayout.addView(view);
            }
        }
    }

    /**
     * Inflates one row with a fixed dimen_variant_height height and 3dp vertical margins, labeled
     * with the display name. The name becomes the view tag, which later lookups and onClick depend
     * on.
     */
    private View generateVariantView(String name, String value) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.product_variant_layout, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.dimen_variant_height));

        TextView textView = view.findViewById(R.id.tv_product_attribute);
        textView.setText(SoftVariantSelection.getDisplayName(name));

        // The hard-variant row shows only its label, and generateVariantView() then replaces that
        // label with the count text.
        if (!"NONVARIATION".equalsIgnoreCase(name)) {
            if (value != null) {
                textView = view.findViewById(R.id.tv_product_attribute_value);
                textView.setText(value);
                textView.setVisibility(View.VISIBLE);
            } else {

                // A row drawn without a value flags that a choice is still pending.
                isAnyVariantSelectionPending = true;
                textView = view.findViewById(R.id.tv_product_attribute_required);
                textView.setText("required");
                textView.setVisibility(View.VISIBLE);
            }
        }
        int margins = (int) context.getResources().getDimension(R.dimen.dimen_3dp);
        params.setMargins(0, margins, 0, margins);
        view.setLayoutParams(params);
        view.setTag(name);
        view.setOnClickListener(this);
        return view;
    }

    /**
     * Redraws an existing row in place. Value and "required" are toggled so that only one of them
     * is visible, which lets a row switch back and forth as the selection changes.
     */
    private void updateSoftVariantView(View view, String name, String value) {
        TextView textView = view.findViewById(R.id.tv_product_attribute);
        textView.setText(SoftVariantSelection.getDisplayName(name));
        TextView tvValue = view.findViewById(R.id.tv_product_attribute_value);
        TextView tvRequired = view.findViewById(R.id.tv_product_attribute_required);
        if (value != null) {
            tvValue.setText(value);
            tvValue.setVisibility(View.VISIBLE);
            tvRequired.setVisibility(View.GONE);
        } else {
            isAnyVariantSelectionPending = true;
            tvRequired.setVisibility(View.VISIBLE);
            tvValue.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the swatch adapter and its tap listener. Product color swatches are used when
     * present. Otherwise swatches are made from the values of the defining attribute at the given
     * index, and the result is null if there are none. The two listeners differ: the product path
     * records the choice under "Color", and the fallback path records it under "Color Family" and
     * only reports an image when one exists.
     */
    private PdpColorSwatchAdapter getColorSwatchAdapter(int position) {

        if (productDetail.getColorSwatches() != null && productDetail.getColorSwatches().size() > 0) {
            colorSwatchAdapter = new PdpColorSwatchAdapter(context, productDetail.getColorSwatches());

            colorSwatchAdapter.setMyOnColorChangeListener(new PdpColorSwatchAdapter.IMyOnColorChangeListener() {
                @Override
                public void onColorChange(final int position, final ColorSwatch colorSwatch) {
                    colorSwatchAdapter.setSelectedPosition(position);
                    colorSwatchAdapter.notifyDataSetChanged();
                    if (variantsCallBack != null) {
                        variantsCallBack.onColorChange(colorSwatch.getMainImageUrl());
                    }
                    tvColorValue.setText(colorSwatch.getColorName());
                    updateTextViewColor();
                    updateOtherVariantViews("Color", colorSwatch.getColorName());
                }
            });

        } else {
            // No color swatches: build them from the defining attribute's values
            DefiningAttribute definingAttribute = productDetail.getDefiningAttributes().get(position);
            // The index counted over getAttributeNames in generateColorSwatch is used here on
            // getDefiningAttributes, so the two lists are expected to be in the same order.
            List<AttributeValue> attributeValues = definingAttribute.getAttributeValues();
            if (attributeValues != null && attributeValues.size() > 0) {
                List<ColorSwatch> colorSwatches = new ArrayList<>();
                for (AttributeValue attributeValue : attributeValues) {
                    // Every attribute value becomes a swatch. Values without a swatch image get an
                    // empty swatch URL, and the main image is set only when a primary image
                    // exists, so it can be null.
                    if (attributeValue.getSwatchImage() != null) {
                        ColorSwatch colorSwatch = new ColorSwatch();
                        colorSwatch.setColorName(attributeValue.getName());
                        colorSwatch.setSwatchUrl(attributeValue.getSwatchImage().getUrl());
                        if (attributeValue.getPrimaryImage() != null) {
                            colorSwatch.setMainImageUrl(attributeValue.getPrimaryImage().getUrl());
                        }
                        colorSwatches.add(colorSwatch);
                    } else {
                        ColorSwatch colorSwatch = new ColorSwatch();
                        colorSwatch.setColorName(attributeValue.getName());
                        colorSwatch.setSwatchUrl("");
                        if (attributeValue.getPrimaryImage() != null) {
                            colorSwatch.setMainImageUrl(attributeValue.getPrimaryImage().getUrl());
                        }
                        colorSwatches.add(colorSwatch);
                    }
                }
                if (colorSwatches.size() > 0) {
                    colorSwatchAdapter = new PdpColorSwatchAdapter(context, colorSwatches);
                    // Marks the adapter as attribute-based; getColorSwatchView hides the expand
                    // arrow for such adapters.
                    colorSwatchAdapter.setIsFromAttributes(true);
                    colorSwatchAdapter.setMyOnColorChangeListener(new PdpColorSwatchAdapter.IMyOnColorChangeListener() {
                        @Override
                        public void onColorChange(int position, ColorSwatch colorSwatch) {
                            colorSwatchAdapter.setSelectedPosition(position);
                            colorSwatchAdapter.notifyDataSetChanged();
                            tvColorValue.setText(colorSwatch.getColorName());
                            updateTextViewColor();
                            softVariantSelection.selectVariant("Color Family", colorSwatch.getColorName());
                            updateOtherVariantViews("Color Family", colorSwatch.getColorName());
                            // Swatches made from attributes may have no main image, so the
                            // callback is skipped for those.
                            if (variantsCallBack != null && colorSwatch.getMainImageUrl()!=null) {
                                variantsCallBack.onColorChange(colorSwatch.getMainImageUrl());
                            }
                        }
                    });
                } else {
                    // A null adapter tells generateColorSwatch to add no swatch view.
                    colorSwatchAdapter = null;
                }
            } else {
                colorSwatchAdapter = null;
            }
        }
        return colorSwatchAdapter;
    }

    /**
     * Uses the labels assigned in generateColorSwatch; the swatch listeners call it only after a
     * swatch view exists.
     */
    private void updateTextViewColor() {
        tvColor.setTextColor(ContextCompat.getColor(context, R.color.pdp_default_text_color));
        tvColorValue.setTextColor(ContextCompat.getColor(context, R.color.pdp_default_text_color));
    }

    /**
     * Replaces the stored value for name with the new one. If any variant still has no value,
     * nothing more happens. Once every variant has one, it either clears other variants that the
     * selection reports as unavailable and redraws the rows, or, when there are none, fetches
     * details for the UId matching this name and value.
     */
    private void updateOtherVariantViews(String name, String colorName) {
        softVariantSelection.unselectVariant(name);
        softVariantSelection.selectVariant(name, colorName);
        if (softVariantSelection.getVariantNames() != null && softVariantSelection.getVariantNames().size() > 0) {
            // A null result means no variant is missing a value.
            if (isAllVariantSelected() == null) {
                List<String> unselectedVariants = softVariantSelection.getAllUnavailableVariants();
                if (unselectedVariants != null && unselectedVariants.size() > 0) {
                    for (String unavailableVariantName : unselectedVariants) {
                        // The variant that was just chosen is kept even if it appears in the
                        // unavailable list.
                        if (!unavailableVariantName.equalsIgnoreCase(name))
                            softVariantSelection.unselectVariant(unavailableVariantName);
                    }
                    // Cleared variants now have no entry, so the redraw shows "required" on them.
                    generateOrUpdateSoftVariantView(true);
                } else {
                    String store = context.getResources().getString(R.string.store);
                    UId uIdObject = softVariantSelection.getUIdByVariantNameAndValue(name, colorName);
                    String offerId = uIdObject.getOfferId();
                    String uid = uIdObject.getUId();
                    // Arguments in order: store name, UId, offer id, zip code.
                    new VariantDtlTask((BaseActivity) context, variantsCallBack).execute(store, uid, offerId, Util.getZipCode(context));
                }
            }
        }
    }

    /**
     * Adds a swatch view for the first color-family attribute only, and only when it has more than
     * one value. The loop stops at that first color-family name whether or not a view was added. i
     * counts the attributes before it and is passed on as its index.
     */
    public void generateColorSwatch() {
        View view;
        if (productDetail != null && productDetail.getAttributeNames() != null && productDetail.getAttributeNames().size() > 0) {
            List<String> attributeNames = productDetail.getAttributeNames();
            int i = 0;
            for (String attributeName : attributeNames) {
                if (SoftVariantSelection.isColorFamily(attributeName)) {
                    if (softVariantSelection.getAttributeValuesCount(attributeName) > 1) {
                        PdpColorSwatchAdapter adapter = getColorSwatchAdapter(i);
                        if (adapter != null) {
                            view = getColorSwatchView(adapter);

                            // Captured here so the swatch listeners and the dialog listener can
                            // update the header text later.
                            tvColor = view.findViewById(R.id.tv_color);
                            tvColorValue = view.findViewById(R.id.tv_color_value);

                            if (view != null) {
                                variantLayout.addView(view);
                            }
                            break;
                        }
                    }
                    break;
                }
                i++;
            }

        }
    }

    /**
     * Dispatches on the row tag. The hard-variant row opens a part-number list, and any other
     * non-color row opens the soft-variant dialog for that name. Color-family tags never open a
     * dialog.
     */
    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof String) {
            String selectedItemName = (String) v.getTag();
            if (selectedItemName.equalsIgnoreCase("NONVARIATION")) {
                HardVariantSelectionDialog nonVariationsDialog = new HardVariantSelectionDialog();
                List<Swatch> swatches = productDetail.getSwatches();
                if (swatches != null) {
                    // Part numbers are collected in swatch order and passed to the dialog under
                    // "PartNumbers".
                    ArrayList<String> partNumbers = new ArrayList<>();
                    for (Swatch swatch : swatches) {
                        partNumbers.add(swatch.getPartNum());
                    }
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("PartNumbers", partNumbers);
                    nonVariationsDialog.setArguments(bundle);
                    nonVariationsDialog.show(((BaseActivity) context).getSupportFragmentManager(), HardVariantSelectionDialog.class.getSimpleName());
                    if (variantsCallBack != null) {
                        variantsCallBack.onVariantDialogShown();
                    }
                }

            } else if (!SoftVariantSelection.isColorFamily(selectedItemName)) {

                // The tapped variant's value and the online price are cleared before the dialog
                // opens, so the dialog starts with that variant unchosen.
                softVariantSelection.unselectVariant(selectedItemName);
                softVariantSelection.setOnlinePriceModal(null);

                SoftVariantSelectionDialog softVariantSelectionDialog = new SoftVariantSelectionDialog();
                Bundle bundle = new Bundle();
                // The whole selection travels to the dialog as a Parcelable, and the listener
                // later receives a selection object back from the dialog.
                bundle.putParcelable("extra_soft_variation_selection", softVariantSelection);
                softVariantSelectionDialog.setArguments(bundle);
                softVariantSelectionDialog.setCurrentVariant(selectedItemName);
                // Set through a static method, so the listener is held at class level rather than
                // on this dialog instance.
                SoftVariantSelectionDialog.setDialogCloseListener(new SoftVariantSelectionDialog.DialogCloseListener() {
                    @Override
                    public void onDialogClose(SoftVariantSelection softVariantSelection) {
                        // Takes over the dialog's selection and redraws the rows from it before
                        // the color is synced.
                        VariantViewBuilder.this.softVariantSelection = softVariantSelection;
                        generateOrUpdateSoftVariantView(true);

                        String value = null;

                        List<String> variantNames = VariantViewBuilder.this.softVariantSelection.getVariantNames();

                        // When both names exist, "Color" wins over "Color Family".
                        if (variantNames.contains("Color")) {
                            value = VariantViewBuilder.this.softVariantSelection.getSelectedVariantMap().get("Color");
                        } else if (variantNames.contains("Color Family")) {
                            value = VariantViewBuilder.this.softVariantSelection.getSelectedVariantMap().get("Color Family");
                        }

                        // Without a swatch list there is nothing to sync, so only the close is
                        // reported.
                        if (colorSwatchAdapter == null) {
                            if (variantsCallBack != null) {
                                variantsCallBack.onVariantDialogClose();
                            }
                            return;
                        }

                        // No color chosen: the header reads "Select One" and position -1 clears
                        // the swatch highlight.
                        if (value == null) {
                            tvColorValue.setText("Select One");

                            colorSwatchAdapter.setSelectedPosition(-1);
                            colorSwatchAdapter.notifyDataSetChanged();
                        } else {
                            // A position below zero means the value is not among the swatches, and
                            // the highlight is left unchanged.
                            int colorPosition = colorSwatchAdapter.getPosition(value);
                            if (colorPosition > -1) {
                                colorSwatchAdapter.setSelectedPosition(colorPosition);
                                colorSwatchAdapter.notifyDataSetChanged();
                                // The header text and image are updated only while the swatch
                                // RecyclerView is inside this container.
                                RecyclerView rv_color = variantLayout.findViewById(R.id.rv_color);
                                if (rv_color != null) {
                                    tvColorValue.setText(colorSwatchAdapter.getSelectedItem().getColorName());
                                    updateTextViewColor();
                                    if (colorSwatchAdapter.getSelectedItem().getMainImageUrl() != null && variantsCallBack != null) {
                                        variantsCallBack.onColorChange(colorSwatchAdapter.getSelectedItem().getMainImageUrl());
                                    }
                                }
                            }
                        }
                        if (variantsCallBack != null) {
                            variantsCallBack.onVariantDialogClose();
                        }
                    }

                    @Override
                    public void onSelectionComplete(SoftVariantSelection softVariantSelection, UId uId) {
                        VariantViewBuilder.this.softVariantSelection = softVariantSelection;
                        if (uId != null) {
                            String store = context.getResources().getString(R.string.store);
                            String taxonomyId = uId.getUId();
                            String offerId = uId.getOfferId();
                            new VariantDtlTask((BaseActivity) context, variantsCallBack).execute(store, taxonomyId, offerId, Util.getZipCode(context));
                        }
                    }
                });
                softVariantSelectionDialog.show(((BaseActivity) context).getSupportFragmentManager(), SoftVariantSelection.class.getSimpleName());
            }
        }
    }

    /**
     * Entry point, and the order matters. The container is cleared and the selection is
     * initialized before anything reads variant names. If the initial data already has every
     * variant chosen, details are fetched for the first filtered UId. The swatch view is added
     * before the rows, so it sits on top. A product variant of neither "VARIATION" nor
     * "NONVARIATION" adds no rows.
     */
    public void setVariants(SofthardProductdetail productData) {
        if (variantLayout != null) {
            variantLayout.removeAllViews();
        }
        this.productDetail = productData;

        softVariantSelection.initData(productData);

        if (softVariantSelection.getVariantNames() != null && softVariantSelection.getVariantNames().size() > 0) {
            if (isAllVariantSelected() == null) {
                if (softVariantSelection.getFilteredUids() != null && softVariantSelection.getFilteredUids().size() > 0) {
                    String store = context.getResources().getString(R.string.store);
                    UId uId = softVariantSelection.getFilteredUids().get(0);
                    String offerId = uId.getOfferId();
                    String taxonomyId = uId.getUId();
                    new VariantDtlTask((BaseActivity) context, variantsCallBack).execute(store, taxonomyId, offerId, Util.getZipCode(context));
                }
            }
        }
        generateColorSwatch();
        if (productData.getProductVariant().equalsIgnoreCase("VARIATION")) {
            generateOrUpdateSoftVariantView(false);
        } else if (productData.getProductVariant().equalsIgnoreCase("NONVARIATION")) {
            generateVariantView();
        }
    }

    /**
     * Static, so it holds no builder reference. It keeps the activity only through a
     * WeakReference, so the running request does not keep the activity reachable.
     */
    public static class VariantDtlTask extends VariantDetailsTask {

        WeakReference<BaseActivity> weakActivity;
        private IVariantsCallBack variantsCallBack;

        public VariantDtlTask(BaseActivity activity, IVariantsCallBack variantsCallBack) {

            weakActivity = new WeakReference<>(activity);
            this.variantsCallBack = variantsCallBack;
        }

        /**
         * Shows the activity's progress bar and signals the loading callback before the request
         * starts.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            BaseActivity activity = weakActivity.get();
            if (activity != null)
                activity.showProgressBar();
            if (dataLoadingCallback != null)
                dataLoadingCallback.onStart();

        }

        /**
         * onComplete is signaled even when the activity is gone. The progress bar is hidden and
         * results delivered only while the activity still exists. Only a response code of 200 is
         * delivered; the model is passed on as VariantDetails together with its raw response
         * string parsed into a Gson JsonObject.
         */
        @Override
        protected void onPostExecute(SALResponseModel salResponseModel) {

            BaseActivity activity = weakActivity.get();
            if (dataLoadingCallback != null)
                dataLoadingCallback.onComplete();
            if (activity != null) {
                if (activity != null)
                    activity.hideProgressBar();
                if (salResponseModel != null && salResponseModel.getResponseCode() == 200) {
                    VariantDetails variantDetails = (VariantDetails) salResponseModel;
                    JsonParser parser = new JsonParser();
                    JsonObject obj = parser.parse(salResponseModel.getResponseString()).getAsJsonObject();
                    if (variantsCallBack != null) {
                        variantsCallBack.onVariantUpdate(variantDetails, obj);
                        Log.d("VarirantViewBuilder", "onPostExecute:onVariantUpdate ");

                    }

                }
            }
        }
    }

    /**
     * Returns the name of the first variant, in variant order, that has no value, reporting
     * "Waist_SizeXInseam" as "Size". It returns null when every variant has a value or when there
     * are no variants. Example: variants Color and Waist_SizeXInseam with only Color chosen gives
     * "Size". Callers in this class treat null as a complete selection.
     */
    public String isAllVariantSelected() {
        List<String> variants = softVariantSelection.getVariantNames();
        if (variants != null && variants.size() > 0) {
            HashMap<String, String> selectedVariantMap = softVariantSelection.getSelectedVariantMap();
            for (String key : variants) {
                if (!selectedVariantMap.containsKey(key)) {
                    if(key.equalsIgnoreCase("Waist_SizeXInseam"))
                        return "Size";
                    else
                        return key;
                }
            }
        }
        return null;
    }

    /**
     * Unlike isAllVariantSelected, a product with no variants counts as not selected here.
     */
    public boolean isVariantSelected() {
        List<String> variants = softVariantSelection.getVariantNames();
        if (variants != null && variants.size() > 0) {
            HashMap<String, String> selectedVariantMap = softVariantSelection.getSelectedVariantMap();
            for (String key : variants) {
                if (!selectedVariantMap.containsKey(key))
                    return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the first filtered UId when the product has variants and the filtered list is
     * non-empty, otherwise null.
     */
    public UId getVariantUid() {
        if (softVariantSelection.getVariantNames() != null && softVariantSelection.getVariantNames().size() > 0) {
            context.getResources().getString(R.string.store);

            if (softVariantSelection.getFilteredUids() != null && softVariantSelection.getFilteredUids().size() > 0) {
                return softVariantSelection.getFilteredUids().get(0);
            }
        }
        return null;
    }

    /**
     * Builds a JSON object of chosen values keyed by variant name and leaves out unchosen
     * variants; despite its name, the map read here is the selected-value map. The combined waist
     * and inseam value is split into two keys. It returns null when there are no variants or when
     * anything throws, and the exception is logged.
     */
    public JSONObject getSoftHardLineVariantOptionalParams() {
        try {
            List<String> variantNames = softVariantSelection.getVariantNames();

            if (variantNames != null && variantNames.size() > 0) {
                JSONObject jsonObject = new JSONObject();
                HashMap<String, String> unSelectedVariantMap = softVariantSelection.getSelectedVariantMap();

                for (String name : variantNames) {
                    if (unSelectedVariantMap.containsKey(name))
                    {
                        if(name.equalsIgnoreCase("Waist_SizeXInseam"))
                        {
                            // Combined value is "<waist>X<inseam>"
                            String value = unSelectedVariantMap.get(name);
                            // Example: "32X30" becomes Waist Size "32" and Inseam "30". A value
                            // with no uppercase X has no second part, so the catch below ends in a
                            // null result.
                            String[] values = value.split("X");
                             jsonObject.put("Waist Size", values[0]);
                            jsonObject.put("Inseam", values[1]);
                        }
                        else
                            jsonObject.put(name, unSelectedVariantMap.get(name));
                    }
                }
                return jsonObject;
            }
        } catch (Exception e) {
            Logger.e(e);
        }
        return null;
    }


    /**
     * The same container instance is returned across setVariants calls, because setVariants only
     * removes its children.
     */
    public View getVariantsView() {
        return variantLayout;
    }

    public HashMap<String, String> getSelectedVariants() {
        return softVariantSelection.getSelectedVariantMap();
    }

    /**
     * Restores a saved selection, for example one returned earlier by getSelectedVariants. If it
     * is complete, details are fetched for the first filtered UId. The rows are then redrawn and
     * the swatch highlight, header and image synced to the saved color.
     */
    public void reapplySelectedVariantMap(HashMap<String, String> selectedItems) {
        softVariantSelection.reapplySelectedVariantMap(selectedItems);
        if (softVariantSelection.getVariantNames() != null && softVariantSelection.getVariantNames().size() > 0) {
            if (isAllVariantSelected() == null) {
                String store = context.getResources().getString(R.string.store);
                 UId uIdObject =null;
                if (softVariantSelection != null && softVariantSelection.getFilteredUids() != null && softVariantSelection.getFilteredUids().size() > 0) {
                    uIdObject= softVariantSelection.getFilteredUids().get(0);
                    String offerId = uIdObject.getOfferId();
                    String uid = uIdObject.getUId();
                    // This call adds a fifth argument, "reapply", which the other detail fetches
                    // in this class do not pass.
                    new VariantDtlTask((BaseActivity) context, variantsCallBack).execute(store, uid, offerId, Util.getZipCode(context),"reapply");

                }
            }
        }

        generateOrUpdateSoftVariantView(true);

        if (colorSwatchAdapter != null) {

            String value = null;
            // "Color" is preferred over "Color Family". If neither key is present, null is looked
            // up and the position check below decides whether anything changes.
            if (selectedItems.containsKey("Color"))
                value = selectedItems.get("Color");
            else if (selectedItems.containsKey("Color Family"))
                value = selectedItems.get("Color Family");

            int colorPosition = colorSwatchAdapter.getPosition(value);
            if (colorPosition > -1) {
                colorSwatchAdapter.setSelectedPosition(colorPosition);
                colorSwatchAdapter.notifyDataSetChanged();
                RecyclerView rv_color = variantLayout.findViewById(R.id.rv_color);
                if (rv_color != null) {
                    tvColorValue.setText(colorSwatchAdapter.getSelectedItem().getColorName());
                    updateTextViewColor();
                    if (colorSwatchAdapter.getSelectedItem().getMainImageUrl() != null && variantsCallBack != null) {
                        variantsCallBack.onColorChange(colorSwatchAdapter.getSelectedItem().getMainImageUrl());
                    }
                }
            }
        }
    }

    /**
     * Callbacks to the host screen: onVariantUpdate receives details and the parsed JSON after a
     * 200 response, onColorChange receives a swatch's main image URL, and the other two report
     * when a variant dialog is shown or closed.
     */
    public interface IVariantsCallBack {
        void onVariantUpdate(VariantDetails variantDetails, JsonObject obj);

        void onColorChange(String imageUrl);

        void onVariantDialogShown();

        void onVariantDialogClose();


    }
}
