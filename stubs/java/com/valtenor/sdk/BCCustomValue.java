// Stand-in for a ValteNor site custom value (see BCSite): a key and its value.
package com.valtenor.sdk;

public class BCCustomValue {
    private final String key;
    private final String value;

    public BCCustomValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
