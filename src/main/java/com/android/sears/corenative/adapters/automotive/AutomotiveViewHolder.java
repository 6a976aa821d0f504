/*
 * Ties one TextView of an automotive selection row to a type code and a list position. An adapter
 * or click handler can then tell whether a view stands for one of the YEAR to ENGINE levels, a
 * VEHICLE row, or a DELETE_VEHICLE or CHANGE_VEHICLE button.
 */
package com.android.sears.corenative.adapters.automotive;

import android.widget.TextView;

public class AutomotiveViewHolder {
        /**
         * Codes run from 1 to 8. A holder from the empty constructor has type 0 until
         * setAutomotiveType is called.
         */
        public static final int YEAR=1;
        public static final int MAKE=2;
        public static final int MODEL=3;
        public static final int TRIM=4;
        public static final int ENGINE=5;
        public static final int VEHICLE=6;
        public static final int DELETE_VEHICLE=7;
        public static final int CHANGE_VEHICLE=8;
        private TextView automotiveText;
        private String automotiveTextValue;
        private int automotiveType;
        private int position;

        /**
         * Keeps a preset text that setAutomotiveText later writes into the attached view.
         */
        public AutomotiveViewHolder(String s, int type){
            this.automotiveTextValue=s;
            this.automotiveType=type;
        }

    public AutomotiveViewHolder(){}

        public TextView getAutomotiveText() {
            return automotiveText;
        }

        /**
         * Attaching a view writes the preset text right away when one exists. Holders made with
         * the empty constructor leave the view's text unchanged.
         */
        public void setAutomotiveText(TextView automotiveText) {
            this.automotiveText = automotiveText;
            if (automotiveText != null && automotiveTextValue != null) {
                automotiveText.setText(automotiveTextValue);
            }
        }

        public int getAutomotiveType() {
            return automotiveType;
        }

        public void setAutomotiveType(int automotiveType) {
            this.automotiveType = automotiveType;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
