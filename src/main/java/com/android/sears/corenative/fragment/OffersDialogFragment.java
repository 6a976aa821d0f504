/*
 * Shows one offer item in a dialog. newInstance packs the item and a message type into the
 * arguments, onCreateView reads them back to fill the headline, offer count and a vertical list
 * built by OffersDialogAdapter, and the adapter reports clicks back through onClick. The dialog is
 * sized from the host window's visible frame and closes from its close icon or by cancelling.
 */
package com.android.sears.corenative.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.adapter.OffersDialogAdapter;
import com.android.sears.corenative.modals.tec.member.message.Strategyitem;
import com.dordavia.android.R;

public class OffersDialogFragment extends DialogFragment  implements OffersDialogAdapter.IOnClickListener {

    private final String TAG = "OffersDialogFragment";
    /**
     * Message type values forwarded through newInstance to OffersDialogAdapter; this class does
     * not branch on them.
     */
    public static final int L4_MSG_TYPE = 100;
    public static final int L2_MSG_TYPE = 101;

    /**
     * Stores the item as a Parcelable under "item" and the type under "msgType", the keys
     * onCreateView reads back.
     */
    public static OffersDialogFragment newInstance(Strategyitem strategyitem,
                                                   FragmentActivity context,int msgType) {
        final OffersDialogFragment OffersDialogFragment = new OffersDialogFragment();
        final Bundle args = new Bundle();
        args.putParcelable("item", strategyitem);
        args.putInt("msgType",msgType);
        OffersDialogFragment.setArguments(args);
        return OffersDialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Rect displayRectangle = new Rect();
        Window window = getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // The title feature is dropped on the dialog before the layout is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.offers_dialog_layout, container, false);
        // Minimum size is 90% of the visible frame each way, cut to int: a 1080 by 1920 frame
        // gives at least 972 by 1728.
        v.setMinimumWidth((int) (displayRectangle.width() * 0.9f));
        v.setMinimumHeight((int) (displayRectangle.height() * 0.9f));
        setCancelable(true);

        Strategyitem item = getArguments().getParcelable("item");
        int msgType = getArguments().getInt("msgType");
        TextView offersHeadline = (TextView) v.findViewById(R.id.offersHeadline);
        offersHeadline.setText(item.getTitle());
        TextView offersCount = (TextView) v.findViewById(R.id.offersCount);
        // Count text is set only when the item has child items; with none, the label keeps its
        // layout text.
        if(item.getChilditems().size() > 0 )
            offersCount.setText(getString(R.string.offers_count,item.getChilditems().size()));
        ImageView closeDialog = (ImageView) v.findViewById(R.id.closeDialog);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();;
            }
        });


        RecyclerView offersRecyclerView = (RecyclerView) v.findViewById(R.id.offersRecylerView);
        OffersDialogAdapter offersDialogAdapter = new OffersDialogAdapter(item, getActivity(),msgType);
        offersDialogAdapter.setOnClickListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());

        offersRecyclerView.setLayoutManager(mLayoutManager);
        offersRecyclerView.setAdapter(offersDialogAdapter);

        return v;

    }

    /**
     * Called by the adapter with the clicked view and its url; findStore dismisses and opens the
     * url in the host's web view only when the url is non-empty, so the host must be a
     * MenuDrawerActivity.
     */
    @Override
    public void onClick(View v, String url) {
        switch (v.getId())
        {
            case R.id.closeDialog: {
                dismiss();
                break;
            }
            case R.id.findStore: {
                if (!url.isEmpty()) {
                    dismiss();
                    ((MenuDrawerActivity) getActivity()).loadWebView(url);
                }
                break;
            }
        }

    }
}
