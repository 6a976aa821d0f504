/*
 * A selectable row view that inflates a layout holding a checkbox, a title and a check image. It
 * sets its first title and checked state from XML attributes. At runtime, updateSelectStatus syncs
 * the checkbox and image visibility to one flag and picks the title and colour from that flag and
 * the list position.
 */
package com.android.sears.corenative.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.jellyfish.lib.R;

public class CustomSelectButton extends LinearLayout {

    private CheckBox mCheckBox;
    private TextView mTvText;
    private ImageView mImage;

    public CustomSelectButton(Context context) {
        this(context, null);
    }

    public CustomSelectButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The TypedArray is read and recycled before init. Both attributes are optional: checked
        // defaults to false, and a missing text keeps the layout's own title.
        TypedArray typedAttrs = context.obtainStyledAttributes(attrs, R.styleable.CustomSelect, 0, 0);
        String text = typedAttrs.getString(R.styleable.CustomSelect_text);
        boolean checked = typedAttrs.getBoolean(R.styleable.CustomSelect_checked, false);
        typedAttrs.recycle();

        // init must run before the text and checked state are applied, because the child view
        // fields are null until the layout is inflated.
        init();
        if (text != null) {
            mTvText.setText(text);
        }
        mCheckBox.setChecked(checked);
    }

    private void init(){
        inflate(getContext(), com.dordavia.android.R.layout.custom_select_btn, this);
        mCheckBox = (CheckBox) findViewById(com.dordavia.android.R.id.checkbox);
        mTvText = (TextView) findViewById(com.dordavia.android.R.id.tv_btn_title);
        mImage = (ImageView) findViewById(com.dordavia.android.R.id.iv_check);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden image also gives up its layout space.
     */
    public void setImageVisible(boolean visible){
        mImage.setVisibility(visible ? VISIBLE : GONE);
    }

    public CheckBox getmCheckBox() {
        return mCheckBox;
    }

    public TextView getmTvText() {
        return mTvText;
    }

    public ImageView getmImage() {
        return mImage;
    }

    /**
     * Position 0 always reads "Current Item" whatever the flag. Other positions read "Selected"
     * when true and "Select" when false. For position 0 only the text colour resource changes
     * between the two states.
     */
    public void updateSelectStatus(boolean selectStatus, int adapterPosition){
        if(selectStatus) {
            mCheckBox.setChecked(selectStatus);
            setImageVisible(selectStatus);
            if (adapterPosition ==0) {
                mTvText.setText("Current Item");
            } else{
                mTvText.setText("Selected");
            }
            mTvText.setTextColor(getResources().getColor(com.dordavia.android.R.color.signin_oxfordblue));
        }else
        {
            mCheckBox.setChecked(selectStatus);
            setImageVisible(selectStatus);
            if (adapterPosition ==0) {
                mTvText.setText("Current Item");
            } else{
                mTvText.setText("Select");
            }
            mTvText.setTextColor(getResources().getColor(com.dordavia.android.R.color.oxford_blue));
        }
    }
}
