// Stand-in for Google App Indexing's Action (see AppIndex): a user action on a Thing. Nothing records
// actions here, so an action keeps nothing of what it is built from.
package com.google.android.gms.appindexing;

public class Action {
    public static final String TYPE_VIEW = "ViewAction";
    public static final String STATUS_TYPE_COMPLETED = "CompletedActionStatus";

    private Action() {
    }

    public static class Builder {

        public Builder(String type) {
        }

        public Builder setObject(Thing object) {
            return this;
        }

        public Builder setActionStatus(String status) {
            return this;
        }

        public Action build() {
            return new Action();
        }
    }
}
