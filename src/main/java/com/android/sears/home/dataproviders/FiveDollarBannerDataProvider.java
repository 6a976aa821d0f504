/*
 * Shows one fixed promotional banner image whose click is passed to a listener. Whether the row
 * appears is decided by the member login state, a static registration flag on the login presenter,
 * and an "isOfferEligible" value in the default shared preferences. The constructor keeps the
 * listener in a static field so the static nested ViewHolder can reach it.
 */
package com.android.sears.home.dataproviders;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.login.presenter.LoginPresenter;
import com.android.sears.services.ResponseStatus;
import com.dordavia.android.R;

public class FiveDollarBannerDataProvider extends RowDataProvider<FiveDollarBannerDataProvider.ViewHolder, ResponseStatus<Object>> {

    /**
     * Static: the most recently constructed provider's listener serves every holder.
     */
    private static FiveDollarBannerClickListener fiveDollarBannerClickListener;
    final Context context;

    public FiveDollarBannerDataProvider(Context cntx,
                                        FiveDollarBannerClickListener fiveDollarBannerClick) {
        // No response data; the row count comes only from login state and preferences.
        super(null);
        fiveDollarBannerClickListener = fiveDollarBannerClick;
        context = cntx;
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
    public int getLayout() {
        return R.layout.banner_layout;
    }

    @Override
    public int getItemCount() {
        // The package name plus "_preferences" is the file name Android uses for default shared
        // preferences.
        SharedPreferences prf = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        // A logged-in member who has just registered always sees the banner, whatever the
        // eligibility value.
        if (IRPSessionUtils.isMemberLoggedIn() && LoginPresenter.isUserRegister) {
            return 1;
        } else if (IRPSessionUtils.isMemberLoggedIn()) {
            // A missing key defaults to true, so the banner shows. For example, a logged-in member
            // who is not registered and has isOfferEligible set to false gets 0.
            if (!prf.getBoolean("isOfferEligible", true)) {
                return 0;
            } else {
                return 1;
            }
        } else {
            // A guest follows the same rule: hidden only when isOfferEligible is stored as false.
            if (!IRPSessionUtils.isMemberLoggedIn() && !prf.getBoolean("isOfferEligible", true))
                return 0;
            else
                return 1;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView bannerView;

        public ViewHolder(View view) {
            super(view);
            bannerView = view.findViewById(R.id.banner_image_view);
            // The image and the click handler are set once here because bindViewHolder is empty.
            bannerView.setImageResource(R.drawable.fivedollar_banner);
            bannerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field may never have been assigned, so a click is ignored when
                    // it is null.
                    if (fiveDollarBannerClickListener != null)
                        fiveDollarBannerClickListener.onBannerFiveDollarBannerClicked();
                }
            });
        }
    }
}
