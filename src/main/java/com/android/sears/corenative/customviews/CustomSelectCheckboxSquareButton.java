/*
 * A checkbox tile whose label text comes from a list supplied by the caller. The constructor reads
 * the optional text and checked attributes, inflates the layout and applies them.
 * updateSelectStatus later replaces the label with the list entry for the adapter position and
 * syncs the checkbox and check image to the flag.
 */
package com.android.sears.corenative.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.jellyfish.lib.R;

import java.util.List;

public class CustomSelectCheckboxSquareButton extends LinearLayout {

    private CheckBox mCheckBox;
    private TextView mTvTextPercent;
    private ImageView mImage;

    public CustomSelectCheckboxSquareButton(Context context) {
        this(context, null);
    }

    public CustomSelectCheckboxSquareButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedAttrs = context.obtainStyledAttributes(attrs, R.styleable.CustomSelect, 0, 0);
        String text = typedAttrs.getString(R.styleable.CustomSelect_text);
        boolean checked = typedAttrs.getBoolean(R.styleable.CustomSelect_checked, false);
        typedAttrs.recycle();

        // Inflation must come first, because the label and checkbox fields are null until init
        // looks them up.
        init();

        if (text != null) {
            mTvTextPercent.setText(text);
        }
        mCheckBox.setChecked(checked);
    }

    private void init(){
        inflate(getContext(), com.dordavia.android.R.layout.custom_select_checkbox_btn, this);
        mCheckBox = (CheckBox) findViewById(com.dordavia.android.R.id.checkbox);
        mTvTextPercent = (TextView) findViewById(com.dordavia.android.R.id.tv_btn_percent);
        mImage = (ImageView) findViewById(com.dordavia.android.R.id.iv_check);
    }

    /**
     * GONE removes the image from layout, so the tile's other children can take its space.
     */
    public void setImageVisible(boolean visible){
        mImage.setVisibility(visible ? VISIBLE : GONE);
    }

    public CheckBox getmCheckBox() {
        return mCheckBox;
    }

    public TextView getmTvTextPercent() {
        return mTvTextPercent;
    }

    public ImageView getmImage() {
        return mImage;
    }

    /**
     * percentList must hold an entry at adapterPosition, or get throws IndexOutOfBoundsException.
     * Each entry is parsed as HTML, so a value like "<b>10%</b> off" shows bold text. The label
     * and colour are the same in both states; only the checkbox and check image follow
     * selectStatus.
     */
    public void updateSelectStatus(boolean selectStatus, int adapterPosition, List<String> percentList){
        if(selectStatus) {
            mCheckBox.setChecked(selectStatus);
            setImageVisible(selectStatus);
            String rider=percentList.get(adapterPosition);
            mTvTextPercent.setText(Html.fromHtml(rider));
            mTvTextPercent.setTextColor(getResources().getColor(com.dordavia.android.R.color.signin_oxfordblue));
        } else
        {
            mCheckBox.setChecked(selectStatus);
            setImageVisible(selectStatus);
            String rider=percentList.get(adapterPosition);
            mTvTextPercent.setText(Html.fromHtml(rider));
            mTvTextPercent.setTextColor(getResources().getColor(com.dordavia.android.R.color.signin_oxfordblue));
        }
    }
}
