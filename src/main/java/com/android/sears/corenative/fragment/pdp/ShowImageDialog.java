/*
 * Frameless dialog that shows one image, which Picasso loads from the "MainUrl" argument. The
 * image sits under a top bar coloured for the current store and a back button that closes the
 * dialog.
 */
package com.android.sears.corenative.fragment.pdp;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.android.sears.constants.AndroidConstants;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

public class ShowImageDialog extends DialogFragment {

    private String mainUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built, for the frameless
        // OffersTheme to take effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.OffersTheme);
        // onCreateView calls isEmpty on this value, so the "MainUrl" argument must be present.
        mainUrl = getArguments().getString("MainUrl");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.offer_image_dialog, null);
        // A store name of "KMART" in any case gets the Kmart red bar; every other store name gets
        // Sears blue.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("KMART")) {
            view.findViewById(R.id.top_bar).setBackgroundColor(getResources().getColor(R.color.red_kmart));
        } else {
            view.findViewById(R.id.top_bar).setBackgroundColor(getResources().getColor(R.color.blue_sears));
        }
        TextView tvHeader = (TextView) view.findViewById(R.id.tv_header);
        tvHeader.setText("");
        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Allows state loss so that a tap after the activity saved its state still closes
                // the dialog.
                dismissAllowingStateLoss();
            }
        });
        // An empty URL skips loading and leaves the image view as laid out.
        if (!mainUrl.isEmpty()) {
            Picasso.get().load(mainUrl).into((ImageView) view.findViewById(R.id.iv_see_photo));
        }
        return view;
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Returns the default dialog unchanged; the frameless style comes from setStyle in
        // onCreate.
        return super.onCreateDialog(savedInstanceState);
    }

}
