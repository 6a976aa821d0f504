/*
 * Holds one persistent, full-width wrapper layout for product page messages. setMessage swaps its
 * content for a newly inflated message view. hideMessageView hides the most recent message. The
 * wrapper from getMessageView can be attached once while its content changes underneath it.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.sears.activity.BaseActivity;
import com.dordavia.android.R;

public class MessageViewBuilder {
    private BaseActivity activity;
    private TextView tvMessage;
    private LinearLayout layout;

    public MessageViewBuilder(BaseActivity activity) {
        this.activity = activity;
        layout = new LinearLayout(activity);
        layout.setLayoutParams(new
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

    }

    /**
     * Does nothing before the first setMessage. Afterwards it hides only the text view from the
     * latest call.
     */
    public void hideMessageView() {
        if (tvMessage != null) {
            tvMessage.setVisibility(View.GONE);
        }
    }

    public void setMessage(String message, String msgType) {
        // Clearing first keeps at most one message in the wrapper across repeated calls.
        layout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View messageLayout = inflater.inflate(R.layout.pdp_message_layout, null);
        tvMessage = messageLayout.findViewById(R.id.message_tv);
        // Being focusable in touch mode lets the message take focus when it appears.
        tvMessage.setFocusableInTouchMode(true);

        // msgType must not be null. Types other than these two add the message layout without
        // setting its text or color.
        if (msgType.equalsIgnoreCase("ERROR")) {
            tvMessage.setTextColor(ContextCompat.getColor(activity, R.color.DarkRed));
            tvMessage.setText(message);
        }
        if (msgType.equalsIgnoreCase("VARIANTSNOTSELECTED")) {
            tvMessage.setTextColor(ContextCompat.getColor(activity, R.color.free_mode));
            tvMessage.setBackground(ContextCompat.getDrawable(activity, R.drawable.pdp_message_background));
            tvMessage.setText(message);
            // Scrolls the view holding the wrapper's grandparent, which must be a RelativeLayout or
            // the cast throws, to the message. This is skipped while the wrapper is not attached
            // three levels deep.
            if (layout.getParent() != null && layout.getParent().getParent() != null
                    && layout.getParent().getParent().getParent() != null) {
                // The scroll target sums the top offsets of the grandparent, the parent and the
                // wrapper, giving the wrapper's position inside the scrolling view.
                RelativeLayout content = (RelativeLayout) layout.getParent().getParent();
                ((View) content.getParent()).scrollTo(0,
                        content.getTop() + ((View) layout.getParent()).getTop() + layout.getTop());
            }
        }
        layout.addView(messageLayout);

    }

    public View getMessageView() {
        return layout;
    }
}
