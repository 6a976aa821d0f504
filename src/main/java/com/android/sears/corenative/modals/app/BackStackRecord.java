package com.android.sears.corenative.modals.app;

/**
 * One entry of the app's navigation history: a native screen (by fragment tag) or a web page (by
 * URL). Two records are equal when both kind and tag or URL match.
 */
public class BackStackRecord {

    private final boolean isNative;

    private final String url;

    public BackStackRecord(boolean isNative, String url) {
        this.isNative = isNative;
        this.url = url;
    }

    public boolean isNative() {
        return isNative;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BackStackRecord)) return false;
        BackStackRecord other = (BackStackRecord) o;
        return isNative == other.isNative && (url == null ? other.url == null : url.equals(other.url));
    }

    @Override
    public int hashCode() {
        return (url == null ? 0 : url.hashCode()) * 31 + (isNative ? 1 : 0);
    }

    public boolean getNative() {
        return isNative;
    }
}
