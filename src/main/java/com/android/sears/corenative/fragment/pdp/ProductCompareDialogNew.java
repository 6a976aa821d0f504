/*
 * Shows a frameless dialog that compares products side by side: a header row of product cards,
 * then one collapsible section per specification group. The first product sits in its own column
 * and the rest sit in horizontally scrolling columns. Arguments from newInstance are unpacked in
 * onCreate. onActivityCreated then builds the header, collects every product's specification group
 * names into hashMapSpecs in first-seen order, and adds a section per group when the flag chosen
 * by isProductCompClickedFromSimi allows it. The header must be built first, because measuring its
 * cards sets width, which every later column uses; onScrollChanged passes each scroll position on
 * to the header and the other sections.
 */
package com.android.sears.corenative.fragment.pdp;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.adapters.pdp.VerticalTextViewAdapter;
import com.android.sears.corenative.components.Accordion;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.modals.certona.Item;
import com.android.sears.corenative.modals.pdp.SpecificHierarchy;
import com.android.sears.corenative.modals.pdp.Specification;
import com.android.sears.corenative.modals.pdp.product_compare.Attributes;
import com.android.sears.corenative.utils.Util;
import com.google.android.material.tabs.TabLayout;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the scroll listener for every horizontal scroll view it creates and as the item-click
 * listener handed to every attribute adapter.
 */
public class ProductCompareDialogNew extends DialogFragment implements View.OnClickListener, ScrollViewListener, VerticalTextViewAdapter.OnItemClickListener {
    private View view;
    private LinearLayout linearLayoutAccordionContainer;
    private Context context;
    /**
     * Products in display order: index 0 is the current item shown in the fixed column, and each
     * later index is a compared product. It is set only from the arguments, so it stays null
     * unless the dialog came from newInstance.
     */
    private ArrayList<Item> dataList;
    /**
     * Scroll view holding the header cards; it stays null until getViewForHeaderAccordion runs,
     * which onScrollChanged checks before using it.
     */
    private ObservableScrollView scrollViewHeader = null;
    private Map<String, ArrayList<String>> hashMap;
    private LinkedHashMap<String, LinkedHashMap<String, ArrayList<String>>> hashMapSpecs;
    /**
     * One slot per specification group, indexed like the keys of hashMapSpecs; a slot stays null
     * when its group gets no section.
     */
    private ObservableScrollView[] observableScrollViewsSpecifications;
    // width of an item in ll_container
    private int width;
    private TabLayout tabLayoutTabs;
    private RelativeLayout headerViewContainer;
    /**
     * Picks which of the next two flags gates the specification sections: when false only
     * specsIndSimi is tested, when true only specsIndPre.
     */
    private boolean isProductCompClickedFromSimi;
    private boolean specsIndPre;
    private boolean specsIndSimi;
    private SpecificHierarchy heirarchy;

    /**
     * The booleans are boxed to Boolean by putSerializable and unboxed by the casts in onCreate.
     * dataList must hold at least one item, since the header always reads index 0.
     */
    public static ProductCompareDialogNew newInstance(ArrayList<Item> dataList, SpecificHierarchy heirarchy, boolean specsIndPre, boolean specsIndSimi, boolean isProductCompClickedFromSimi) {
        ProductCompareDialogNew dialogFragment = new ProductCompareDialogNew();
        Bundle args = new Bundle();
        args.putSerializable("datalist", dataList);
        args.putSerializable("heirarchy", heirarchy);
        args.putSerializable("specsIndPre", specsIndPre);
        args.putSerializable("specsIndSimi", specsIndSimi);
        args.putSerializable("isProductCompClickedFromSimi", isProductCompClickedFromSimi);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME drops the standard dialog frame, so the inflated layout provides all of
        // the chrome, including the close label.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.LeaseSlideAnimation);
        context = getActivity();
        // Each value is copied only when its key is present, so a missing flag stays false and a
        // missing list or hierarchy stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("datalist")) {
                dataList = (ArrayList<Item>) bundle.get("datalist");
            }
        }
        if (bundle != null) {
            if (bundle.containsKey("heirarchy")) {
                heirarchy = (SpecificHierarchy) bundle.get("heirarchy");
            }
        }
        if (bundle != null) {
            if (bundle.containsKey("specsIndPre")) {
                specsIndPre = (boolean) bundle.get("specsIndPre");
            }
        }
        if (bundle != null) {
            if (bundle.containsKey("specsIndSimi")) {
                specsIndSimi = (boolean) bundle.get("specsIndSimi");
            }
        }
        if (bundle != null) {
            if (bundle.containsKey("isProductCompClickedFromSimi")) {
                isProductCompClickedFromSimi = (boolean) bundle.get("isProductCompClickedFromSimi");
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.compare_product_dialog_new, container, false);
        linearLayoutAccordionContainer = view.findViewById(R.id.ll_compare_product_accordion_container);
        TextView textView = view.findViewById(R.id.close);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window animation is set here because the dialog and its window do not exist yet
        // during onCreate.
        Dialog dialog = getDialog();
        dialog.getWindow().setWindowAnimations(R.style.LeaseSlideAnimation_Window);

        // Must run before the specification sections: getProductView stores the measured card
        // width in width, and each specification column is added at that width.
        createHeaderAccordion();
        /*Merging of all unique specification from all products*/

        /*hashMapSpecs contains data as <specification_group_name, LinkedHashMap<attribute_name, arraylist contains the attribute value of each item>>
         * */
        hashMapSpecs = new LinkedHashMap<>();
        hashMap = new HashMap<>();

        // Walks products from index 0, so the current item's groups come first, followed by groups
        // that only other products have. For example, product 0 with Dimensions and General, and
        // product 1 with General and Power, give the keys Dimensions, General, Power. A group
        // whose attribute list is null or empty is not added for that product.
        for (int i = 0; i < dataList.size(); i++) {
            List<Specification> specifications = dataList.get(i).getSpecifications();
            if (specifications != null && specifications.size() > 0) {
                for (int j = 0; j < specifications.size(); j++) {
                    String key = specifications.get(j).getGroupName();               //Specifications-->key

                    //Specifications
                    List<Attributes> attribute = specifications.get(j).getAttribute();

                    if (attribute != null && attribute.size() > 0) {
                        // Fetched once per group and product, before the attribute loop, so
                        // attributes from several products end up in one inner map for the group.
                        LinkedHashMap<String, ArrayList<String>> hashMap = hashMapSpecs.get(key);
                        for (int k = 0; k < attribute.size(); k++) {
                            String keyAttribute = attribute.get(k).getName();                     //Attribute-->keyAttribute
                            String value = attribute.get(k).getValue();

                            if (hashMap != null) {
                                if (hashMap.get(keyAttribute) != null)
                                    hashMap.get(keyAttribute).add(i, value);
                                else {
                                    ArrayList<String> arrayList = new ArrayList<>(new ArrayList<String>(Arrays.asList(new String[dataList.size()])));
                                    arrayList.add(i, value);
                                    hashMap.put(keyAttribute, arrayList);
                                }
                            } else {
                                hashMap = new LinkedHashMap<>();
                                ArrayList<String> arrayList = new ArrayList<>(new ArrayList<String>(Arrays.asList(new String[dataList.size()])));
                                arrayList.add(i, value);
                                hashMap.put(keyAttribute, arrayList);
                            }
                        }
                        // Put back after every product, which also stores a map created the first
                        // time the group is seen.
                        hashMapSpecs.put(key, hashMap);
                    }
                }
            }
        }

        // groupCount advances for every key, even when no section is made, so it always equals the
        // key's position in hashMapSpecs; findSpecification relies on this to turn the index back
        // into a group name.
        int groupCount = 0;
        observableScrollViewsSpecifications = new ObservableScrollView[hashMapSpecs.keySet().size()];

        for (String specGroupName : hashMapSpecs.keySet()) {
            // The flag test does not depend on the group, so either every group gets a section or
            // none does. With none, every slot in observableScrollViewsSpecifications stays null.
            if (!isProductCompClickedFromSimi) {
                if (specsIndSimi) {
                    createAccordion(groupCount, dataList, specGroupName);
                }
            } else {
                if (specsIndPre) {
                    createAccordion(groupCount, dataList, specGroupName);
                }
            }
            groupCount++;

        }
    }

    /**
     * Variant that reads attribute values from an attribute-name-to-values map instead of from
     * each product's own specification list.
     */
    private void createAccordion(int specIndex, HashMap<String, ArrayList<String>> hashmap, String specGroupName) {
        specGroupName = specGroupName.replace(":", "");
        Accordion accordion = getAccordion(specIndex, hashmap, specGroupName);
        View view = accordion.getAccordionView();
        setMarginToAccordionHeaderView(context, view);
        linearLayoutAccordionContainer.addView(view);
    }

    /**
     * specIndex is used both as the scroll-view slot and as the group's position in hashMapSpecs;
     * each product's attributes are looked up by the group's name.
     */
    private void createAccordion(int specIndex, ArrayList<Item> dataList, String specGroupName) {
        // Colons are removed only from the visible title; the product lookup still reaches the
        // original key through specIndex.
        specGroupName = specGroupName.replace(":", "");
        Accordion accordion = getAccordion(specIndex, dataList, specGroupName);
        View view = accordion.getAccordionView();
        setMarginToAccordionHeaderView(context, view);
        linearLayoutAccordionContainer.addView(view);
    }

    /**
     * Variant that shows a single product's column, picking the group by its position in that
     * product's own specifications list.
     */
    private void createAccordion(int specIndex, String specGroupName, int datalistIndex) {
        specGroupName = specGroupName.replace(":", "");
        Accordion accordion = getAccordion(specIndex, specGroupName, datalistIndex);
        View view = accordion.getAccordionView();
        setMarginToAccordionHeaderView(context, view);
        linearLayoutAccordionContainer.addView(view);
    }

    /**
     * Full width and wrap-content height, with 4dp margins on the left, top and right and 5dp
     * below; used for the header section. getDimension returns pixels as a float, and the cast
     * truncates them.
     */
    public static void setMarginToView(Context context, View view) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins((int) context.getResources().getDimension(R.dimen.dimen_4dp),
                (int) context.getResources().getDimension(R.dimen.dimen_4dp),
                (int) context.getResources().getDimension(R.dimen.dimen_4dp),
                (int) context.getResources().getDimension(R.dimen.dimen_5dp));
        view.setLayoutParams(layoutParams);
    }

    /**
     * Same margins as setMarginToView except for a 1dp top margin, which places the group sections
     * closer together.
     */
    public static void setMarginToAccordionHeaderView(Context context, View view) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins((int) context.getResources().getDimension(R.dimen.dimen_4dp),
                (int) context.getResources().getDimension(R.dimen.dimen_1dp),
                (int) context.getResources().getDimension(R.dimen.dimen_4dp),
                (int) context.getResources().getDimension(R.dimen.dimen_5dp));
        view.setLayoutParams(layoutParams);
    }

    /**
     * Builds a titled Accordion whose body comes from the map-based view; its expanded state is
     * left as Accordion creates it.
     */
    private Accordion getAccordion(int specIndex, HashMap<String, ArrayList<String>> hashmap, String specGroupName) {
        Accordion accordion = new Accordion(getActivity(), specGroupName);
        View viewForAccordion = getViewForAccordion(specIndex, hashmap);
        accordion.insertView(viewForAccordion);
        return accordion;
    }

    /**
     * Only the group at index 0 starts open: its collapse view is shown and its arrow is switched
     * to the up icon. Every other group keeps the state Accordion starts with.
     */
    private Accordion getAccordion(int specIndex, ArrayList<Item> dataList, String specGroupName) {
        Accordion accordion = new Accordion(getActivity(), specGroupName);
        View viewForAccordion = getViewForAccordion(specIndex, dataList);
        accordion.insertView(viewForAccordion);
        if (specIndex == 0) {
            accordion.getAccCollapseView().setVisibility(View.VISIBLE);
            TextView textView = accordion.getAccordionView().findViewById(R.id.accArrow);
            textView.setText(context.getString(R.string.arrowup_font_icon));
        }
        return accordion;
    }

    private Accordion getAccordion(int specIndex, String specGroupName, int datalistIndex) {
        Accordion accordion = new Accordion(getActivity(), specGroupName);
        View viewForAccordion = getViewForAccordion(specIndex, datalistIndex);
        accordion.insertView(viewForAccordion);
        return accordion;
    }

    /**
     * Map-based counterpart of the next method: column 0 shows the values at index 0 with the
     * header flag set, and each later product adds a column taken from the same map.
     */
    private View getViewForAccordion(int specIndex, HashMap<String, ArrayList<String>> stringArrayListHashMap) {
        RelativeLayout nestedAccordion = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_specification, null, false);

        /*current item*/
        LinearLayout linearLayout = nestedAccordion.findViewById(R.id.ll_specifications_current_item);
        LinearLayout productAttributeView = getAttributesView(stringArrayListHashMap, 0, true);
        // width holds the last value measured while the header cards were built.
        linearLayout.addView(productAttributeView, width, ViewGroup.LayoutParams.WRAP_CONTENT);


        observableScrollViewsSpecifications[specIndex] = nestedAccordion.findViewById(R.id.sv_specifications);
        observableScrollViewsSpecifications[specIndex].setScrollViewListener(this);

        for (int i = 1; i < dataList.size(); i++) {
            /*add other items*/
            LinearLayout linearLayout1 = nestedAccordion.findViewById(R.id.ll_specifications_other_items);
            LinearLayout productAttributeView1 = getAttributesView(stringArrayListHashMap, i, false);
            linearLayout1.addView(productAttributeView1, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return nestedAccordion;
    }

    private View getViewForAccordion(int specIndex, ArrayList<Item> dataList) {
        // Builds one section body. Product 0 goes into the fixed current-item container with
        // isHeaderShown true, and products 1 to n-1 go side by side into the other-items
        // container, each width pixels wide.
        RelativeLayout nestedAccordion = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_specification, null, false);

        /*current item*/
        LinearLayout linearLayout = nestedAccordion.findViewById(R.id.ll_specifications_current_item);
        LinearLayout productAttributeView = getAttributesView(dataList, 0, true, specIndex);
        linearLayout.addView(productAttributeView, width, ViewGroup.LayoutParams.WRAP_CONTENT);


        // Registering the scroll view under specIndex lets onScrollChanged move it along with the
        // header and the other groups.
        observableScrollViewsSpecifications[specIndex] = nestedAccordion.findViewById(R.id.sv_specifications);
        observableScrollViewsSpecifications[specIndex].setScrollViewListener(this);

        for (int i = 1; i < dataList.size(); i++) {
            /*add other items*/
            LinearLayout linearLayout1 = nestedAccordion.findViewById(R.id.ll_specifications_other_items);
            LinearLayout productAttributeView1 = getAttributesView(dataList, i, false, specIndex);
            linearLayout1.addView(productAttributeView1, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return nestedAccordion;
    }

    /**
     * Single-column variant: it fills only the current-item container and registers no scroll
     * view, so onScrollChanged never moves this section.
     */
    private View getViewForAccordion(int specIndex, int datalistIndex) {
        RelativeLayout linearLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_specification, null, false);

        /*current item*/
        LinearLayout linearLayout1 = linearLayout.findViewById(R.id.ll_specifications_current_item);
        LinearLayout productAttributeView = getAttributesView(specIndex, true, datalistIndex);
        linearLayout1.addView(productAttributeView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        return linearLayout;
    }

    /**
     * Adds the header section to the top of the container; onActivityCreated calls it before any
     * specification section, so it always comes first.
     */
    private void createHeaderAccordion() {
        String headerString = getString(R.string.compare_specifications);
        Accordion headerAccordion = getHeaderAccordion(headerString);
        View view = headerAccordion.getAccordionView();
        setMarginToView(context, view);
        linearLayoutAccordionContainer.addView(view);
    }

    /**
     * The header is always open: its body is shown, clicks are turned off so it cannot collapse,
     * and the arrow is made INVISIBLE, which keeps the space it takes up.
     */
    private Accordion getHeaderAccordion(String specGroupName) {
        Accordion accordion = new Accordion(getActivity(), specGroupName);
        View viewForAccordion = getViewForHeaderAccordion();
        accordion.insertView(viewForAccordion);
        accordion.getAccCollapseView().setVisibility(View.VISIBLE);
        accordion.setEnableClicks(false);
        View view = accordion.getAccordionView().findViewById(R.id.accArrow);
        view.setVisibility(View.INVISIBLE);
        return accordion;
    }

    /**
     * Product 0's card is added with default layout params. Each other card is added at the width
     * just measured from that same card, because getProductView(i) sets width before the addView
     * call reads it.
     */
    private LinearLayout getViewForHeaderAccordion() {
        LinearLayout nestedHeaderAccordion = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_compare_header, null, false);

        scrollViewHeader = nestedHeaderAccordion.findViewById(R.id.sv_header);
        scrollViewHeader.setScrollViewListener(this);

        /*current item*/
        LinearLayout linearLayout = nestedHeaderAccordion.findViewById(R.id.ll_header_current_item);
        View productView = getProductView(0);
        linearLayout.addView(productView);

        /*other items item*/
        for (int i = 1; i < dataList.size(); i++) {
            LinearLayout linearLayout1 = nestedHeaderAccordion.findViewById(R.id.ll_header_other_items);
            View productView1 = getProductView(i);
            linearLayout1.addView(productView1, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return nestedHeaderAccordion;
    }

    /**
     * Builds one product card and, as a side effect, measures it and stores its natural width in
     * width. After the header loop, width holds the measure of the last product's card.
     */
    private View getProductView(final int position) {
        LinearLayout llAddWishOrCompareView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pdp_prd_compare_view_builder, null, false);
        LinearLayout ll_container_with_replace = llAddWishOrCompareView.findViewById(R.id.ll_container_with_replace);
        ImageView prod_img = llAddWishOrCompareView.findViewById(R.id.compare_prod_img);
        TextView product_price = llAddWishOrCompareView.findViewById(R.id.product_price);
        TextView product_title = llAddWishOrCompareView.findViewById(R.id.product_title);
        TextView rating_star = llAddWishOrCompareView.findViewById(R.id.rating_star);
        TextView review_count = llAddWishOrCompareView.findViewById(R.id.review_count);
        TextView compare_text = llAddWishOrCompareView.findViewById(R.id.compare_text);
        LinearLayout product_ll = llAddWishOrCompareView.findViewById(R.id.product_ll);

        final Item item = dataList.get(position);
        if (dataList != null) {
            // The image URL is passed through the util helper with 200 and 350 before Picasso
            // loads it; the price is shown as a dollar sign followed by getPrice().
            Picasso.get().load(Util.appendWidthHeightToImageUrl(item.getImage(), 200, 350)).into(prod_img);
            product_price.setText("$" + item.getPrice());
            product_title.setText(item.getTitle());
            rating_star.setText(Util.drawOverAllRatingStar(item.getRating()));
            String review = String.format(context.getString(R.string.review_count), item.getReviews());
            review_count.setText(review);
            // The current item gets a fixed label on a gray background. Every other card instead
            // shows how its price differs from the current item's.
            if (position == 0) {
                compare_text.setText(R.string.current_item);
                compare_text.setBackgroundColor(context.getResources().getColor(R.color.transparentGray));
                ll_container_with_replace.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                compare_text.setTextColor(context.getResources().getColor(R.color.white));
                compare_text.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                try {
                    // The character class strips every dollar sign, pipe and comma, so "$1,299.99"
                    // becomes "1299.99".
                    String minPrice = dataList.get(0).getFinalPriceDisplay()
                            .replaceAll("[$|,]", "");
                    String calMinPrice = 0d + "";
                    String calMaxPrice = 0d + "";
                    String maxPrice = item.getFinalPriceDisplay()
                            .replaceAll("[$|,]", "");

                    // NumberFormatException is caught for prices that can't be parsed
                    double min = minPrice.contains("-")
                            ? Double.parseDouble(minPrice.split("-")[0]
                            .replaceAll(",", ""))
                            : Double.parseDouble(minPrice);
                    // For a range, the current item contributes its low end (the part before the
                    // dash) and the compared item its high end (the part after it), so diff is the
                    // largest possible increase. For example, current "100.00 - 150.00" against
                    // compared "120.00 - 180.00" gives 180.00 - 100.00 = 80.00. Double.parseDouble
                    // ignores the spaces around each part.
                    double diff = (maxPrice.contains("-")
                            ? Double.parseDouble(maxPrice.split("-")[1]
                            .replaceAll(",", ""))
                            : Double.parseDouble(maxPrice)) - min;
                    // A range on either side switches to the "At least ... less" and "Up to ...
                    // more" wording. For example, diff 80.00 reads "Up to $80.00 more", and a
                    // plain $999.00 against $1,299.99 reads "$300.99 less". Equal prices hide the
                    // label.
                    if (minPrice.contains("-") || maxPrice.contains("-")) {
                        if (diff < 0) {
                            // DecimalFormat keeps the minus sign of a negative diff, so the sign
                            // is stripped and the word "less" carries the direction.
                            calMinPrice = new DecimalFormat("#,##0.00").format(diff)
                                    .replaceAll("-", "");
                            compare_text.setText("At least $" + calMinPrice + " less");
                        } else if (diff > 0) {
                            calMaxPrice = new DecimalFormat("#,##0.00").format(diff);
                            compare_text.setText("Up to $" + calMaxPrice + " more");
                        } else if (diff == 0) {
                            compare_text.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        if (diff < 0) {
                            calMinPrice = new DecimalFormat("#,##0.00").format(diff)
                                    .replaceAll("-", "");
                            compare_text.setText("$" + calMinPrice + " less");
                        } else if (diff > 0) {
                            calMaxPrice = new DecimalFormat("#,##0.00").format(diff);
                            compare_text.setText("$" + calMaxPrice + " more");
                        } else if (diff == 0) {
                            compare_text.setVisibility(View.INVISIBLE);
                        }
                    }
                } catch (NumberFormatException e) {
                    // A price text that Double.parseDouble rejects hides the label instead of
                    // showing a difference.
                    e.printStackTrace();
                    compare_text.setVisibility(View.INVISIBLE);
                }

            }
        } else {
            ll_container_with_replace.setVisibility(View.GONE);
        }

        // The listener captures position, so each card opens the detail screen of its own product,
        // passing that product's id; the dialog is dismissed first.
        llAddWishOrCompareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                ProductDetailFragment.showPdpScreen((BaseActivity) getActivity(), dataList.get(position).getId(), "", false, false);
            }
        });

        // With both specs UNSPECIFIED, the card reports its natural size, since it is not attached
        // to any parent yet.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        llAddWishOrCompareView.measure(widthSpec, heightSpec);
        width = llAddWishOrCompareView.getMeasuredWidth();

        return llAddWishOrCompareView;
    }


    /**
     * Turns the map into one Attributes row per key, in the map's iteration order, each holding
     * the value at datalistIndex from that key's list. A list with no element at datalistIndex
     * throws IndexOutOfBoundsException.
     */
    private LinearLayout getAttributesView(HashMap<String, ArrayList<String>> stringArrayListHashMap, int datalistIndex, boolean isHeaderShown) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.attributes_item, null, false);

        ArrayList<Attributes> attributesList = new ArrayList<>();

        Iterator it = stringArrayListHashMap.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            String attrValue = stringArrayListHashMap.get(key).get(datalistIndex);
            Attributes attribute = new Attributes();
            attribute.setName(key);
            attribute.setValue(attrValue);
            attributesList.add(attribute);
        }

        VerticalTextViewAdapter verticalTextViewAdapter = null;
        if (dataList != null && dataList.size() > 0) {
            verticalTextViewAdapter = new VerticalTextViewAdapter(context, attributesList, isHeaderShown, this, false);
        }
        verticalTextViewAdapter = new VerticalTextViewAdapter(context, attributesList, isHeaderShown, this, false);
        RecyclerView attributeRecyclerview = linearLayout.findViewById(R.id.attribute_recyclerview);
        attributeRecyclerview.setAdapter(verticalTextViewAdapter);
        attributeRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        attributeRecyclerview.setNestedScrollingEnabled(false);
        attributeRecyclerview.setHasFixedSize(true);

        return linearLayout;
    }

    /**
     * Shows one product's attributes for the group at specIndex. A product lacking that group, or
     * having a null attribute list, gets an empty column in that section.
     */
    private LinearLayout getAttributesView(ArrayList<Item> dataList, int datalistIndex, boolean isHeaderShown, int specIndex) {
        LayoutInflater vi = LayoutInflater.from(context);
        LinearLayout linearLayout = (LinearLayout) vi.inflate(R.layout.attributes_item, null, false);
        VerticalTextViewAdapter verticalTextViewAdapter = null;
        if (dataList != null && dataList.size() > 0) {
            Specification specification = findSpecification(dataList.get(datalistIndex), specIndex);
            ArrayList<Attributes> attributeList = new ArrayList<>();
            if (specification != null && specification.getAttribute() != null) {
                attributeList.addAll(specification.getAttribute());
            }
            verticalTextViewAdapter = new VerticalTextViewAdapter(context, attributeList, isHeaderShown, this, true);
        }
        // With an empty dataList the adapter stays null, so the RecyclerView shows no rows.
        RecyclerView attributeRecyclerview = linearLayout.findViewById(R.id.attribute_recyclerview);
        attributeRecyclerview.setAdapter(verticalTextViewAdapter);
        attributeRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is turned off because the list sits inside the section's horizontal
        // scroll view rather than scrolling on its own.
        attributeRecyclerview.setNestedScrollingEnabled(false);
        attributeRecyclerview.setHasFixedSize(true);

        return linearLayout;
    }

    /**
     * Turns specIndex back into a group name by its position in hashMapSpecs. It then returns the
     * product's first specification with that name, comparing nulls safely, or null when there is
     * none. The key set is copied into a new list on every call.
     */
    private Specification findSpecification(Item item, int specIndex) {
        String groupName = new ArrayList<>(hashMapSpecs.keySet()).get(specIndex);
        List<Specification> specifications = item.getSpecifications();
        if (specifications != null) {
            for (Specification specification : specifications) {
                String name = specification.getGroupName();
                if (groupName == null ? name == null : groupName.equals(name)) {
                    return specification;
                }
            }
        }
        return null;
    }

    /**
     * Indexes the product's own specifications list with specIndex, so that list's order must
     * match the caller's index. getAttribute() must return an ArrayList for the cast to succeed.
     */
    private LinearLayout getAttributesView(int specIndex, boolean isHeaderShown, int datalistIndex) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.attributes_item, null, false);

        Specification specification = dataList.get(datalistIndex).getSpecifications().get(specIndex);
        VerticalTextViewAdapter verticalTextViewAdapter = new VerticalTextViewAdapter(context, (ArrayList<Attributes>) specification.getAttribute(), isHeaderShown, this, false);
        RecyclerView attributeRecyclerview = linearLayout.findViewById(R.id.attribute_recyclerview);
        attributeRecyclerview.setAdapter(verticalTextViewAdapter);
        attributeRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        attributeRecyclerview.setNestedScrollingEnabled(false);
        attributeRecyclerview.setHasFixedSize(true);

        return linearLayout;
    }


    /**
     * Required by View.OnClickListener; no view here is given this instance as its click listener,
     * since each listener set in this class is an anonymous one.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * True except while onScrollChanged is passing a scroll on to the other views.
     */
    private boolean interceptScroll = true;

    /**
     * Takes the new x and y of whichever view scrolled and hands them to the header and every
     * other registered group scroll view through onOverScrolled. The view that scrolled is
     * skipped.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
        if (!interceptScroll) {
            return;
        }
        // keeps the header and all specification rows scrolled together without re-entering this listener
        interceptScroll = false;

        if (scrollView != scrollViewHeader && scrollViewHeader != null) {
            scrollViewHeader.onOverScrolled(x, y, true, true);
        }

        // Slots for groups that got no section are null and are skipped.
        for (int i = 0; i < observableScrollViewsSpecifications.length; i++) {
            if (observableScrollViewsSpecifications[i] != scrollView && observableScrollViewsSpecifications[i] != null) {
                observableScrollViewsSpecifications[i].onOverScrolled(x, y, true, true);
            }
        }
        // Restored only once every view has been updated, so the next scroll is handled again.
        interceptScroll = true;
    }

    /**
     * Every attribute adapter reports its item clicks here, and a click has no effect.
     */
    @Override
    public void onItemClick() {

    }
}
