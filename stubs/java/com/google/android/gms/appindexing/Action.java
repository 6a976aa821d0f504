// Stand-in for Google App Indexing's Action (see AppIndex): a user action on a Thing.
package com.google.android.gms.appindexing;

public class Action {
    public static final String TYPE_VIEW = "ViewAction";
    public static final String STATUS_TYPE_COMPLETED = "CompletedActionStatus";

    final String type;
    final Thing object;
    final String status;

    Action(String type, Thing object, String status) {
        this.type = type;
        this.object = object;
        this.status = status;
    }

    public static class Builder {
        private final String type;
        private Thing object;
        private String status;

        public Builder(String type) {
            this.type = type;
        }

        public Builder setObject(Thing object) {
            this.object = object;
            return this;
        }

        public Builder setActionStatus(String status) {
            this.status = status;
            return this;
        }

        public Action build() {
            return new Action(type, object, status);
        }
    }
}
