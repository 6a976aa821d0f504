/*
 * Builds the drawer menu rows from a list of labels, choosing one of three row kinds by comparing
 * each label with string resources: a version row, a promotion row for the sibling apps, or a
 * plain menu row with a brand icon. Each kind has its own layout and view holder, and a recycled
 * view is reused only when its tag holds the matching holder type, otherwise a new one is
 * inflated. Font sizes and icons depend on the configured store name, and the alerts row gets a
 * circular count badge. Every bound row plays a short fade-in animation.
 */
package com.android.sears.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.customviews.CircleBackgroundSpan;
import com.android.sears.corenative.customviews.NewTextFieldMenuDescription;
import com.android.sears.corenative.customviews.NewTextViewMenuItem;
import com.android.sears.corenative.customviews.NewTextViewSemiBold;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.utility.StringsUtility;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The Class MainMenuListAdapter.
 */
public class MainMenuListAdapter extends ArrayAdapter<String> {

    /**
     * The context.
     */
    private Context context;
    private String mmAlertsCount;

    /**
     * The values.
     */
    @SuppressWarnings("rawtypes")
    private ArrayList values;
    /**
     * Fetched again on each getView call; used only to read the stored alerts count.
     */
    private SharedPreferences preferences;
    /**
     * Row kind codes returned by getItemViewType and compared in getView.
     */
    private static final int ROW_APPS_PROMOTION = 3;
    /**
     * Set from the "alertsCount" preference when the alerts row is bound; the badge itself uses
     * MenuDrawerActivity.alertsCount.
     */
    public int alertsCount;

    /**
     * The versionName.
     */
    public static TextViewSansBold versionName;
    private static final int ROW_MENU_ITEM = 1;
    private static final int ROW_VERSION = 2;
    /**
     * Maps a menu label to an icon string that setupListImages shows as text in a TextView.
     */
    private HashMap<String, String> menuIconListmap;

    /**
     * Constructor.
     *
     * @param pContext the context
     * @param pValues  the values
     */
    @SuppressWarnings("rawtypes")
    public MainMenuListAdapter(Context pContext, ArrayList pValues) {
        super(pContext, R.layout.menu_left_listview, pValues);
        context = pContext;
        values = pValues;
        // The map's keys and values are resolved from resources once, at construction.
        createMenuIconListMap();
    }

    private void createMenuIconListMap() {
        menuIconListmap = new HashMap<String, String>();

        // Only the home, browse and savings labels get icon strings; any other label has no entry.
        menuIconListmap.put(context.getString(R.string.menu_home),context.getString(R.string.featured_icon));
        menuIconListmap.put(context.getString(R.string.menu_browse),context.getString(R.string.browse_icon));
        menuIconListmap.put(context.getString(R.string.menu_savings),context.getString(R.string.savings_icon));

    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Labels are matched exactly, so "Kmart" becomes ROW_APPS_PROMOTION (3), the version label
        // becomes ROW_VERSION (2), and any other label, such as the alerts entry, falls through to
        // ROW_MENU_ITEM (1). Resources are read again on each call.
        if (values.get(position).toString().equals(context.getString(R.string.menu_version)))
        {
            return ROW_VERSION;
        } else if(values.get(position).toString().equals(context.getString(R.string.menu_shopYourWay)) ||
                values.get(position).toString().equals(context.getString(R.string.menu_Relay)) ||
                values.get(position).toString().equals(context.getString(R.string.menu_PersonalShopper)) ||
                values.get(position).toString().equals(context.getString(R.string.menu_kmart))  ||
                values.get(position).toString().equals(context.getString(R.string.menu_kmart_pharmacy))  ||
                values.get(position).toString().equals(context.getString(R.string.menu_sears)))
        {
            return ROW_APPS_PROMOTION;
        }

        return ROW_MENU_ITEM;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MenuViewHolder holder = null;
       View rowView ;
        // The inflater and preferences are looked up on every bind.
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        preferences =PreferenceManager.getDefaultSharedPreferences(context);
		int viewType = getItemViewType(position);
		if (viewType == ROW_VERSION) {
			VersionViewHolder versionViewHolder;

			// A recycled view from another row kind carries another holder type, so it is dropped
			// and a version layout is inflated instead.
			if (convertView == null || !(convertView.getTag() instanceof VersionViewHolder)) {
				convertView = inflater.inflate(R.layout.menu_version_layout, parent, false);
				versionViewHolder = new VersionViewHolder();
				rowView = convertView;
				// The background is set only when inflating; a reused version row keeps it because
				// only this branch creates views with a VersionViewHolder tag.
				rowView.setBackgroundColor(context.getResources().getColor(R.color.AliceBlue));

				versionViewHolder.textView = (TextView) convertView.findViewById(R.id.homeListText);
				versionViewHolder.versionName = (TextViewSansBold) convertView.findViewById(R.id.menu_version);
				versionViewHolder.versionDescription = (TextViewOpenSansRegular) convertView
						.findViewById(R.id.menu_version_description);
				versionViewHolder.checkOutOtherApps = (NewTextViewMenuItem) convertView.findViewById(R.id.menu_Other_apps);

				convertView.setTag(versionViewHolder);
			} else {
				rowView = convertView;
			}

			// The check holds at this point, because the tag was either just set or verified
			// above.
			if (convertView.getTag() instanceof VersionViewHolder) {
				versionViewHolder = (VersionViewHolder) convertView.getTag();
				versionViewHolder.textView.setText(values.get(position).toString());
				versionViewHolder.versionName.setText(InitialOfferActivity.APP_VERSION);
				// A null or empty description hides the description view.
				if (InitialOfferActivity.APP_DESCRIPTION != null && !InitialOfferActivity.APP_DESCRIPTION.equals("")) {
					versionViewHolder.versionDescription.setText(InitialOfferActivity.APP_DESCRIPTION);
				} else {
					versionViewHolder.versionDescription.setVisibility(View.GONE);
				}
				// Store-dependent size: 17sp for Sears, 23sp for any other store.
				if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
					versionViewHolder.checkOutOtherApps.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
				} else {
					versionViewHolder.checkOutOtherApps.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23f);
				}
			}

		} else if (viewType == ROW_APPS_PROMOTION) {
			PromotionAppsViewHolder holder1;
			if (convertView == null || !(convertView.getTag() instanceof PromotionAppsViewHolder)) {
				convertView = inflater.inflate(R.layout.menu_item_layout, parent, false);
				holder1 = new PromotionAppsViewHolder();
				rowView = convertView;
				holder1.textView = (TextView) convertView.findViewById(R.id.homeListText);
				holder1.titleText = (NewTextViewSemiBold) convertView.findViewById(R.id.title_text);
				holder1.descriptionText = (NewTextFieldMenuDescription) convertView.findViewById(R.id.description_text);
				holder1.imageView = (ImageView) convertView.findViewById(R.id.promotion_app_image);
				// The container's original background is captured at inflate so each bind can
				// restore it below, before the pharmacy case replaces it.
				holder1.iconBackground = convertView.findViewById(R.id.icon_container).getBackground();

				convertView.setTag(holder1);
			} else {
				rowView = convertView;
			}
			if (convertView.getTag() instanceof PromotionAppsViewHolder) {
				holder1 = (PromotionAppsViewHolder) convertView.getTag();
				holder1.textView.setText(values.get(position).toString());

				if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
					holder1.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
					holder1.descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
				} else {
					holder1.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
					holder1.descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
				}
				// Restoring first keeps a reused row from carrying the pharmacy border onto
				// another app.
				convertView.findViewById(R.id.icon_container).setBackgroundDrawable(holder1.iconBackground);
				// Cases compare literal label text, not the resources used by getItemViewType; a
				// promotion label that matches no case leaves title, description and image
				// unchanged.
				switch (values.get(position).toString()) {

					case "Sears":
						holder1.titleText.setText(context.getResources().getString(R.string.sears_titleText));
						holder1.descriptionText.setText(context.getResources().getString(R.string.sears_descriptionText));
						holder1.imageView.setImageResource(R.drawable.sears_icon);
						break;

					case "Kmart":
						holder1.titleText.setText(context.getResources().getString(R.string.kmart_titleText));
						holder1.descriptionText.setText(context.getResources().getString(R.string.kmart_descriptionText));
						holder1.imageView.setImageResource(R.drawable.kmart_icon);
						break;

					case "Kmart Pharmacy":
						holder1.titleText.setText(context.getResources().getString(R.string.kmart_pharmacy_titleText));
						holder1.descriptionText.setText(context.getResources().getString(R.string.kmart_pharmacy_descriptionText));
						// Only the pharmacy entry swaps the icon container's background, for a
						// bordered frame.
						convertView.findViewById(R.id.icon_container).setBackgroundResource(R.drawable.pharmacy_icon_border);
						holder1.imageView.setImageResource(R.drawable.kmart_pharmacy);
						break;

					case "Relay":
						holder1.titleText.setText(context.getResources().getString(R.string.relay_titleText));
						holder1.descriptionText.setText(context.getResources().getString(R.string.relay_descriptionText));
						holder1.imageView.setImageResource(R.drawable.shop_your_way_relay_icon);
						break;

					case "Shop Your Way":
						holder1.titleText.setText(context.getResources().getString(R.string.shopYourWay_titleText));
						holder1.descriptionText.setText(context.getResources().getString(R.string.shopYourWay_descriptionText));
						holder1.imageView.setImageResource(R.drawable.shop_your_way_icon);
						break;

					case "Personal Shoppers":
						holder1.titleText.setText(context.getResources().getString(R.string.personalShopper_titleText));
						holder1.descriptionText.setText(context.getResources().getString(R.string.personalShopper_descriptionText));
						holder1.imageView.setImageResource(R.drawable.personal_shopper_icon);
						break;

					default:
						break;
				}
			}
		} else {

			// Same reuse rule as the other kinds: only a view already holding a MenuViewHolder is
			// bound in place.
			if (convertView == null || !(convertView.getTag() instanceof MenuViewHolder)) {

				convertView = inflater.inflate(R.layout.menu_left_listview_row, parent, false);
				holder = new MenuViewHolder();
				rowView = convertView;
				holder.textView = (TextView) convertView.findViewById(R.id.homeListText);
				holder.menuIcon = (TextView) convertView.findViewById(R.id.menu_icon);
				holder.imageView = (ImageView) convertView.findViewById(R.id.homeListImage);
				holder.dividerLine = (LinearLayout) convertView.findViewById(R.id.divider_line);
				// The layout's original padding (left, top, right, bottom) is saved so each bind
				// can reset it, since the icon helpers set their own padding for some labels.
				holder.imagePadding = new int[]{holder.imageView.getPaddingLeft(), holder.imageView.getPaddingTop(),
						holder.imageView.getPaddingRight(), holder.imageView.getPaddingBottom()};

				convertView.setTag(holder);
			} else {
				rowView = convertView;
			}

			if (convertView.getTag() instanceof MenuViewHolder) {
				holder = (MenuViewHolder) convertView.getTag();
				// The divider is hidden by default and shown only for the lists row further down.
				holder.dividerLine.setVisibility(View.GONE);
				holder.textView.setText(values.get(position).toString());
				holder.imageView.setPadding(holder.imagePadding[0], holder.imagePadding[1],
						holder.imagePadding[2], holder.imagePadding[3]);
				// Both branches show the image and hide the text icon; the store helper then hides
				// the image again for labels with no icon.
				if(AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
					holder.menuIcon.setVisibility(View.GONE);
					holder.imageView.setVisibility(View.VISIBLE);
					setupListImagesForSears(values.get(position).toString(), holder.imageView);
				} else {
					holder.menuIcon.setVisibility(View.GONE);
					holder.imageView.setVisibility(View.VISIBLE);
					setupListImagesForKmart(values.get(position).toString(), holder.imageView);
				}

				// Example: with MenuDrawerActivity.alertsCount 5, the row reads "Your Alerts 5"
				// and the span covers the single character "5"; with 12 it covers two characters.
				// The badge text replaces the label set above, and with a count of 0 the plain
				// label stays.
				if (values.get(position).toString().equalsIgnoreCase(context.getString(R.string.menu_alerts))) {
					alertsCount = preferences.getInt("alertsCount", 0);
					if (MenuDrawerActivity.alertsCount > 0) {

						// The local SpannableString shadows the alertsCount field within this
						// block.
						SpannableString alertsCount = new SpannableString(String.valueOf(MenuDrawerActivity.alertsCount));
						alertsCount.setSpan(
								new CircleBackgroundSpan(context.getResources().getColor(R.color.secondary_brand_color),
										context.getResources().getColor(R.color.white)),
								0, String.valueOf(MenuDrawerActivity.alertsCount).length(),
								Spannable.SPAN_INCLUSIVE_INCLUSIVE);

						SpannableStringBuilder sb = new SpannableStringBuilder();
						sb.append("Your Alerts");
						sb.append(" ");
						sb.append(alertsCount);
						holder.textView.setText(sb, TextView.BufferType.SPANNABLE);
					}
				}

				if (values.get(position).toString().equalsIgnoreCase(context.getString(R.string.menu_lists))) {
					holder.dividerLine.setVisibility(View.VISIBLE);
				}
                // Logout and any label containing the version text get the 12sp dimension, and
                // every other row gets 16sp. Sizes are set in pixels from getDimensionPixelSize,
                // so the dimension is not scaled a second time.
                if (values.get(position).toString().equalsIgnoreCase(context.getString(R.string.menu_logout))
                        || values.get(position).toString().contains(context.getString(R.string.menu_version))) {
                    holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            context.getResources().getDimensionPixelSize(R.dimen.txt_12sp));
                } else {
                    holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            context.getResources().getDimensionPixelSize(R.dimen.txt_16sp));
                }
			}
		}

        // A new fade-in is loaded on every bind with its duration forced to 300 ms, so reused rows
        // animate too.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        anim.setDuration(300);
        convertView.startAnimation(anim);

        // In each branch rowView and convertView refer to the same view.
        return rowView;
    }


    /**
     * Caches a plain menu row's views plus the image's original padding for the reset on each
     * bind.
     */
    static class MenuViewHolder {
        TextView textView;
        TextView menuIcon;
        ImageView imageView;
        LinearLayout dividerLine;
        int[] imagePadding;
    }

    /**
     * Caches the version row's views so a reused view needs no lookups.
     */
    static class VersionViewHolder {
        TextView textView;
        TextViewSansBold versionName;
        TextViewOpenSansRegular versionDescription;
        NewTextViewMenuItem checkOutOtherApps;
    }

    /**
     * Caches a promotion row's views and the icon container's original background.
     */
    static class PromotionAppsViewHolder {
        TextView textView;
        NewTextViewSemiBold titleText;
        NewTextFieldMenuDescription descriptionText;
        ImageView imageView;
        Drawable iconBackground;
    }

    /**
     * Compares the label without case against resource strings. Featured, browse and savings get
     * Kmart icons; lists gets the wishlist icon with horizontal padding of 10 px; any other label
     * hides the image.
     */
    private void setupListImagesForKmart(String str, ImageView img) {
        StringsUtility stringsUtility = new StringsUtility(context);
        if (str.equalsIgnoreCase(stringsUtility.strById(R.string.menu_home))) {
            img.setImageResource(R.drawable.k_featured);
        } else if (str.equalsIgnoreCase(stringsUtility.strById(R.string.menu_browse))) {
            img.setImageResource(R.drawable.k_browse);
        } else if (str.equalsIgnoreCase(stringsUtility.strById(R.string.menu_lists))) {
            img.setImageResource(R.drawable.wishlist);
            img.setPadding(10, 0, 10, 0);
        } else if (str.equalsIgnoreCase(stringsUtility.strById(R.string.menu_savings))) {
            img.setImageResource(R.drawable.k_savings);
        } else {
            img.setVisibility(View.GONE);
        }
    }

    /**
     * Featured keeps the padding reset in getView; browse and savings get 15 px side padding, and
     * lists also gets 15 px on top. Any other label hides the image.
     */
    private void setupListImagesForSears(String str, ImageView img) {
        StringsUtility stringsUtility = new StringsUtility(context);
        if (str.equalsIgnoreCase(stringsUtility.strById(R.string.menu_home))) {
            img.setImageResource(R.drawable.s_featured);
        } else if (str.equalsIgnoreCase(stringsUtility.strById(R.string.menu_browse))) {
            img.setImageResource(R.drawable.s_browse);
            img.setPadding(15, 0, 15, 0);
        } else if (str.equalsIgnoreCase(stringsUtility.strById(R.string.menu_lists))) {
            img.setImageResource(R.drawable.list_icon);
            img.setPadding(15, 15, 15, 0);
        } else if (str.equalsIgnoreCase(stringsUtility.strById(R.string.menu_savings))) {
            img.setImageResource(R.drawable.s_savings);
            img.setPadding(15, 0, 15, 0);
        } else {
            img.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the mapped icon string for the label when the map has one, and otherwise hides the
     * icon view.
     */
    private void setupListImages(String text, TextView iconView){
        Logger.i("MainMenuListAdapter", ":"+menuIconListmap.get(text));
        if(menuIconListmap.get(text)!= null) {
            iconView.setText(menuIconListmap.get(text));
            iconView.setVisibility(View.VISIBLE);
        }
        else
            iconView.setVisibility(View.GONE);
    }

}
