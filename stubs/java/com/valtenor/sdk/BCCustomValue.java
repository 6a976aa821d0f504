// Stand-in for a ValteNor site custom value (see BCSite): a key and its value. None is made here.
package com.valtenor.sdk;

public abstract class BCCustomValue {
    public abstract String getKey();

    public abstract String getValue();
}
