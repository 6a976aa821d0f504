/*
 * Profile row with an editable value and an optional required-field star, inflated from
 * myprofile_item_edit through ProfileTwoItem. setValue and getValue read and write the EditText.
 * When the remove icon is visible as the window becomes visible, the label's layout weight is set
 * to 30.
 */
package com.dordavia.android.widgets;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordavia.android.R;

public class ProfileEditItem extends ProfileTwoItem {

    protected EditText mValue;
    protected TextView mStar;

    public ProfileEditItem(Context context, boolean showRemoveBtn) {
        this(context);
        if (showRemoveBtn) {
            showRemoveButton();
        }
    }

    public ProfileEditItem(Context context) {
        super(context, R.layout.myprofile_item_edit);
        mValue = (EditText) findViewById(R.id.txt_value);
        mStar = (TextView) findViewById(R.id.txt_star);
        // The remove icon is looked up again in this layout. onWindowVisibilityChanged reads it
        // without a null check, so the layout must contain it.
        mRemove = (ImageView) this.findViewById(R.id.img_remove);
    }

    /**
     * INVISIBLE rather than GONE keeps the star's space in the row when it is hidden.
     */
    public void showStar(boolean show) {
        if (mStar != null) {
            if (show) {
                mStar.setVisibility(View.VISIBLE);
            } else {
                mStar.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (mRemove.getVisibility() == View.VISIBLE) {

            // The cast assumes the label sits directly in a LinearLayout.
            LinearLayout.LayoutParams p = (android.widget.LinearLayout.LayoutParams) mText.getLayoutParams();
            System.out.println("got lp" + p);
            if (p != null) {
                p.weight = 30;
                mText.setLayoutParams(p);
            }
        }
    }

    @Override
    public void setValue(String value) {
        this.mValue.setText(value);
    }

    public String getValue() {
        return mValue.getText().toString();
    }

    public EditText getEditText() {
        return mValue;
    }

}
