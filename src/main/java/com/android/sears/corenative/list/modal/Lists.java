/*
 * A reply model holding the member's lists. List here is this package's model class, not
 * java.util.List.
 */
package com.android.sears.corenative.list.modal;

import com.android.sears.basemodule.models.SALResponseModel;
import java.util.ArrayList;

/**
 * The member's lists.
 */
public class Lists extends SALResponseModel {

    private ArrayList<List> list;

    public ArrayList<List> getList() {
        return list;
    }

    public void setList(ArrayList<List> list) {
        this.list = list;
    }
}
