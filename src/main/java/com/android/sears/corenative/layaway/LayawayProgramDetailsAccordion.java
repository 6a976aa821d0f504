/*
 * Builds an accordion section whose body is an inflated program-details layout with one text view.
 * setDetails fills that view after the details arrive. The class is its own accordion listener:
 * the open and close callbacks do nothing, and first open returns true.
 */
package com.android.sears.corenative.layaway;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.sears.corenative.components.Accordion;
import com.dordavia.android.R;

public class LayawayProgramDetailsAccordion extends Accordion implements Accordion.IAccordionListener {

    private View layawayProgDetails;
    private Context context;
    private TextView firstDetail;

    public LayawayProgramDetailsAccordion(Context context, String headerTitle) {

        super(context, headerTitle);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        // The layout is inflated with no parent, because insertView below attaches it to the
        // accordion.
        layawayProgDetails = layoutInflater.inflate(R.layout.layaway_program_details_acc, null);


        firstDetail = layawayProgDetails.findViewById(R.id.layaway_details_1);

        // The listener is set before the body is inserted, so the accordion's callbacks reach this
        // class.
        this.setAccordianListener(this);
        super.insertView(layawayProgDetails);

    }
    /**
     * Only the first detail view changes. The rest of the body keeps the text from its layout.
     */
    public void setDetails(String detail){
        //we have only one dynamic text view to change as of now, this method should be re-implementated if we have more
        firstDetail.setText(detail);
    }

    @Override
    public void onAccordionClose(LinearLayout ll) {

    }

    @Override
    public boolean onAccordionFirstOpen(LinearLayout ll) {
        // Returns true on first open, and no extra work is done there.
        return true;
    }

    @Override
    public void onAccordionOpen(LinearLayout ll) {

    }
}
