// Stand-in for Google App Indexing's Thing (see AppIndex): the indexed item. Nothing indexes it here,
// so it keeps nothing of its name and URL.
package com.google.android.gms.appindexing;

import android.net.Uri;

public class Thing {

    private Thing() {
    }

    public static class Builder {

        public Builder setName(String name) {
            return this;
        }

        public Builder setUrl(Uri url) {
            return this;
        }

        public Thing build() {
            return new Thing();
        }
    }
}
