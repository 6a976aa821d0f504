/*
 * Shows one menu row with the installed app version and, when the "appUpgrade" flag is "true" and
 * the advertised upgrade version is newer, an upgrade prompt. The constructor stores the package
 * info and the click listener in static fields, which both getItemCount and the static nested
 * ViewHolder read. getItemCount decides whether the row exists at all by comparing the major and
 * minor version numbers. The ViewHolder repeats that comparison when it is created and picks a
 * message style from the upgrade type. bindViewHolder is empty, so all text is set once, at holder
 * creation.
 */
package com.android.sears.home.dataproviders;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.coremodule.models.AppUpgradeModel;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.services.ResponseStatus;
import com.android.sears.utility.ActivityUtils;
import com.dordavia.android.R;

public class AppVersionDataProvider extends RowDataProvider<AppVersionDataProvider.ViewHolder, ResponseStatus<Object>> {

    /**
     * Static so the static ViewHolder can read it; the most recently constructed provider's value
     * wins. It stays null if the package lookup fails, and getItemCount then returns 0.
     */
    static PackageInfo pInfo = null;
    /**
     * Overwritten by each new provider and read later by the holder's click handlers and the
     * static hard-upgrade helper.
     */
    static AppUpgradeClickListener appUpgradeClickListener;
    final Context context;

    public AppVersionDataProvider(Context context, AppUpgradeClickListener appClick) {
        // No data set is passed; whether the row appears depends only on flags and version
        // numbers.
        super(null);
        this.context = context;
        appUpgradeClickListener = appClick;
        try {
            // Flags 0 asks for basic package info, which is enough for versionName.
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        final View root = getInflatedView(parent);
        return new ViewHolder(root);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Whatever the versions are, the row is hidden unless the "appUpgrade" flag equals "true",
        // ignoring case.
        if (AppFlagModel.getFlag("appUpgrade").equalsIgnoreCase("true")) {
            if (pInfo == null) {
                return 0;
            }
            String currentVersionName = pInfo.versionName;
            if (TextUtils.isEmpty(AppUpgradeModel.getUpgradeVersion())) {
                return 0;
            }
            String[] upgradeVersion = AppUpgradeModel.getUpgradeVersion().split("\\.");
            String[] currentVersionNameList = currentVersionName.split("\\.");
            // Only the first two dot-separated parts are compared: upgrade "6.0" against installed
            // "5.9" gives 1 by major; "5.3" against "5.2.1" gives 1 by minor; "5.2.7" against
            // "5.2.1" gives 0. Both strings need at least two numeric parts, because nothing here
            // catches the parse or index exception.
            if (Integer.parseInt(upgradeVersion[0]) > Integer.parseInt(currentVersionNameList[0]) || (Integer.parseInt(upgradeVersion[0]) == Integer.parseInt(currentVersionNameList[0]) && Integer.parseInt(upgradeVersion[1]) > Integer.parseInt(currentVersionNameList[1]))) {
                return 1;
            } else {
                return 0;
            }
        }
        return 0;
    }

    @Override
    public int getLayout() {
        return R.layout.menu_version_layout;
    }

    /**
     * Static nested class, so it reaches the outer static fields rather than any provider
     * instance.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextViewSansBold versionName;
        TextViewOpenSansRegular versionDescription;

        public ViewHolder(View view) {
            super(view);
            versionName = view.findViewById(R.id.menu_version);
            versionDescription = view.findViewById(R.id.menu_version_description);
            // Runs only once per holder because bindViewHolder is empty, so the text is not
            // refreshed on rebind.
            init();
        }

        private void init() {
            // Any exception, such as a null package info, a missing upgrade version or a malformed
            // part, is printed and swallowed, leaving whatever text was already set.
            try {
                String currentVersionName = pInfo.versionName;
                versionName.setText("Version " + currentVersionName);
                if (AppFlagModel.getFlag("appUpgrade").equalsIgnoreCase("true")) {
                    String[] upgradeVersion = AppUpgradeModel.getUpgradeVersion().split("\\.");
                    String[] currentVersionNameList = currentVersionName.split("\\.");
                    // Same major/minor rule as getItemCount: for example, "5.3" over "5.2" picks a
                    // message, and "5.2" over "5.2" picks none.
                    if (Integer.parseInt(upgradeVersion[0]) > Integer.parseInt(currentVersionNameList[0]) || (Integer.parseInt(upgradeVersion[0]) == Integer.parseInt(currentVersionNameList[0]) && Integer.parseInt(upgradeVersion[1]) > Integer.parseInt(currentVersionNameList[1]))) {
                        // A type other than these three leaves the description untouched. A null
                        // type makes the string switch throw, and the catch below handles it.
                        switch (AppUpgradeModel.getUpgradeType()) {
                            case "soft":
                                showSoftUpgradeMessage(AppUpgradeModel.getUpgradeMessage(), this);
                                break;
                            case "hard":
                                showHardUpgradeMessage(AppUpgradeModel.getUpgradeMessage());
                                break;
                            case "feature":
                                showFeatureUpgradeMessage(AppUpgradeModel.getUpgradeMessage(), this);
                                break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * Static, so it has no holder: it sets no text and only passes the message to the
         * listener.
         */
        private static void showHardUpgradeMessage(String message) {
            Logger.i("InitialOffer", "in hard, type: " + AppUpgradeModel.getUpgradeType() + " : " + AppUpgradeModel.getUpgradeMessage());
            appUpgradeClickListener.hardUpgradeAction(message);
        }

        private void showSoftUpgradeMessage(String message, ViewHolder holder) {
            int fontColor = R.color.login_text_color;
            // The fixed phrase is appended after the server message and then located by indexOf,
            // so an earlier copy of the phrase inside the message would be matched instead.
            SpannableStringBuilder str = new SpannableStringBuilder(message + " Google Play Store");
            int i = str.toString().indexOf("Google Play Store");
            // 17 is the length of "Google Play Store" (6 + 1 + 4 + 1 + 5), so only that phrase
            // takes the color.
            str.setSpan(new ForegroundColorSpan(holder.itemView.getResources().getColor(fontColor)), i, i + 17, 0);
            holder.versionDescription.setText(str);

            holder.versionDescription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.launchPlayStore(holder.itemView.getContext());
                }
            });
        }

        private void showFeatureUpgradeMessage(String message, ViewHolder holder) {
            int fontColor = R.color.login_text_color;
            // The highlight covers only the trailing "Learn more", whose length is 10 (5 + 1 + 4).
            SpannableStringBuilder str = new SpannableStringBuilder(message + " Google Play Store. Learn more");
            int i = str.toString().indexOf("Learn more");
            str.setSpan(new ForegroundColorSpan(holder.itemView.getResources().getColor(fontColor)), i, i + 10, 0);
            holder.versionDescription.setText(str);

            holder.versionDescription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the server message captured when the holder was
                    // created.
                    appUpgradeClickListener.featureUpgradeAction(message);
                }
            });
        }
    }
}
