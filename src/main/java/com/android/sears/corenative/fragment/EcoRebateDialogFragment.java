/*
 * Dialog that shows the largest rebate amount of the first program set in the EcoRebate it is
 * given, or a not-found panel when no amount exists. Both the rebate and the reload callback
 * travel in the arguments bundle, so onCreate recovers them after the system recreates the
 * fragment. reload closes the dialog and hands control back through the callback.
 */
package com.android.sears.corenative.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.sears.corenative.modals.eco_rebates.EcoRebate;
import com.android.sears.corenative.modals.eco_rebates.PGMSet;
import com.dordavia.android.R;

/**
 * Dialog with the energy rebates for the shown product at the shopper's ZIP code: the largest
 * amount to save, or a note that no rebate is offered there.
 */
public class EcoRebateDialogFragment extends DialogFragment {

    /**
     * Argument key for the serialized rebate data.
     */
    private static final String ARG_REBATE = "ecoRebate";
    /**
     * Argument key for the parcelable reload callback.
     */
    private static final String ARG_RELOAD = "reload";

    /** Asks the product page to read the rebates again, as after a change of ZIP code. */
    public interface ReloadEcoRebate extends Parcelable {
        void reloadRebates();
    }

    /**
     * Read back from the arguments in onCreate; it may be null, which leads to the not-found
     * panel.
     */
    private EcoRebate ecoRebate;
    /**
     * Set directly in newInstance and again from the arguments in onCreate, so a recreated
     * fragment still has it.
     */
    private ReloadEcoRebate reloadEcoRebate;

    public static EcoRebateDialogFragment newInstance(EcoRebate ecoRebate, ReloadEcoRebate reloadEcoRebate) {
        EcoRebateDialogFragment fragment = new EcoRebateDialogFragment();
        Bundle args = new Bundle();
        // putSerializable means EcoRebate is stored as a Serializable and is copied when the state
        // is saved.
        args.putSerializable(ARG_REBATE, ecoRebate);
        args.putParcelable(ARG_RELOAD, reloadEcoRebate);
        fragment.setArguments(args);
        fragment.reloadEcoRebate = reloadEcoRebate;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created, which happens after onCreate.
        setStyle(STYLE_NO_FRAME, R.style.OffersTheme);
        ecoRebate = (EcoRebate) getArguments().getSerializable(ARG_REBATE);
        reloadEcoRebate = getArguments().getParcelable(ARG_RELOAD);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_eco_rebate_dialog, container, false);
        ((TextView) view.findViewById(R.id.page_header)).setText(R.string.eco_rebate_title_header);
        view.findViewById(R.id.close_eco_rebate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses without throwing even if the host has already saved its state.
                dismissAllowingStateLoss();
            }
        });
        // The amount stays null unless every step holds: rebate, response, a non-empty program set
        // list, and a grand total on the first set. Only that first set is read.
        String amount = null;
        if (ecoRebate != null && ecoRebate.getRebateResponse() != null && ecoRebate.getRebateResponse().getPgmSet() != null
                && !ecoRebate.getRebateResponse().getPgmSet().isEmpty()) {
            PGMSet set = ecoRebate.getRebateResponse().getPgmSet().get(0);
            if (set.getGrandTtl() != null) {
                amount = set.getGrandTtl().getMaxAmt();
            }
        }
        // A null amount shows the not-found panel. With an amount, only that panel is hidden and
        // the main container keeps its layout visibility.
        if (amount == null) {
            view.findViewById(R.id.eco_rebate_main_container).setVisibility(View.GONE);
            view.findViewById(R.id.eco_rebate_not_found_container).setVisibility(View.VISIBLE);
        } else {
            // The amount gets a dollar sign only when it has none: 25.00 becomes $25.00, while
            // $25.00 stays as it is.
            view.findViewById(R.id.eco_rebate_not_found_container).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.eco_rebate_save_upto_txt)).setText(
                    String.format(getString(R.string.eco_rebate_title), amount.contains("$") ? amount : "$" + amount));
        }
        return view;
    }

    /** Reads the rebates again for a new ZIP code; the product page then reopens this dialog. */
    public void reload() {
        // Dismissing comes first, so the callback runs with this dialog already closing.
        dismissAllowingStateLoss();
        if (reloadEcoRebate != null) {
            reloadEcoRebate.reloadRebates();
        }
    }
}
