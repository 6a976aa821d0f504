/*
 * Unlike most reply models here, a filter has setters, so screens can rebuild or edit one.
 * setValues stores the given list reference itself, so later changes to that list show through
 * getValues.
 */
package com.android.sears.corenative.modals.deals;

import java.io.Serializable;
import java.util.List;

/**
 * A refinement of the deals list: its name, kind and values.
 */
public class Filter implements Serializable {

    private String name;
    private String kind;
    private List<Value> values;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public List<Value> getValues() {
        return values;
    }

    public void setValues(List<Value> values) {
        this.values = values;
    }
}
