/*
 * Shows a modal confirming that an item was added to a gift registry, with a choice to continue or
 * open the registry. init must run, with the registry id, before the dialog is shown: it inflates
 * the layout, sends clicks on both buttons and on the message text to onClick, and hands the
 * content and title to the Dialog base class. Opening the registry loads its detail page in the
 * activity's web view.
 */
package com.android.sears.corenative.fragment.pdp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.components.Dialog;
import com.android.sears.corenative.customviews.builders.GiftRegistryViewBuilder;
import com.android.sears.corenative.customviews.builders.pdp.PdpViewBuilder;
import com.dordavia.android.R;

public class GiftAddedDialog extends Dialog implements View.OnClickListener {
    private Button btnGoToRegistry;
    private Button btnContinue;
    private String registryId;

    public void init(Context context, String data) {
        // The id is appended to the registry detail URL when the user opens the registry.
        registryId = data;
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.pdp_gift_aaded_layout, null);
        btnGoToRegistry = (Button) contentView.findViewById(R.id.btn_go_to_registry);
        btnContinue = (Button) contentView.findViewById(R.id.btn_continue);
        btnGoToRegistry.setOnClickListener(this);
        btnContinue.setOnClickListener(this);
        this.initDialog(DIALOG_TYPE.MODAL, contentView, context.getString(R.string.pdp_gift_registry_item_added_title));
        TextView tv_msg = (TextView) contentView.findViewById(R.id.tv_success_msg);
        tv_msg.setText(PdpViewBuilder.getSpannableText(context, context.getString(R.string.pdp_gift_registry_item_added_msg), "registry"));
        // Tapping the message text does the same as the go-to-registry button.
        tv_msg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_continue) {
            getDialog().dismiss();
        } else if (v.getId() == R.id.btn_go_to_registry || v.getId() == R.id.tv_success_msg) {
            // Sets the static GiftRegistryViewBuilder flag before the registry page starts
            // loading.
            GiftRegistryViewBuilder.isLoadingForGiftRegistry = true;
            String url = RoutingConstants.API_INDEX + "registry/detail/" + registryId;
            ((BaseActivity) getActivity()).loadWebView(url);
        }
        // Every click ends the dialog; dismissAllowingStateLoss does not throw if the activity has
        // already saved its state.
        dismissAllowingStateLoss();
    }
}
