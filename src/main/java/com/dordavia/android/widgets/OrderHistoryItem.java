/*
 * Clickable row that shows one order. The constructor inflates a layout into the row and looks up
 * four text views. setOrder stores an OrderDetails and rewrites those views from it at once.
 * getOrder returns the last value passed in, or null before the first call.
 */
package com.dordavia.android.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordavia.android.R;
import com.dordavia.android.common.action.orderhistory.OrderHistoryBean;

/**
 * @Description Order History
 */
public class OrderHistoryItem extends LinearLayout {

    private TextView mOrderId;
    private TextView mFullfillment;
    private TextView mDate;
    private TextView mItems;

    private OrderHistoryBean.OrderDetails order;

    public OrderHistoryItem(Context context) {
        this(context, R.layout.order_history_item);
    }

    /**
     * The layout must contain the ids order_id, order_fullf, order_date and order_items, because
     * refresh calls setText on each view without a null check.
     */
    public OrderHistoryItem(Context context, int layout) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(layout, this);

        mOrderId = (TextView) findViewById(R.id.order_id);
        mFullfillment = (TextView) findViewById(R.id.order_fullf);
        mDate = (TextView) findViewById(R.id.order_date);
        mItems = (TextView) findViewById(R.id.order_items);
        setClickable(true);
    }

    public OrderHistoryBean.OrderDetails getOrder() {
        return order;
    }

    public void setOrder(OrderHistoryBean.OrderDetails order) {
        this.order = order;
        refresh();
    }

    private void refresh() {
        // The scalar fields are each shown after a ": " prefix.
        mOrderId.setText(": " + order.getOrderId());
        mFullfillment.setText(": " + order.getFullfillment());
        mDate.setText(": " + order.getOrderDate());
        // For items "A" and "B" this builds "- A\n- B\n", and trim drops the last newline. An
        // empty item list leaves the view blank.
        String data = "";
        for (String item : order.getItems()) {
            data += "- " + item + "\n";
        }
        mItems.setText(data.trim());
        invalidate();
    }
}
