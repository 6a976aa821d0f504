// Stand-in for Tealium's remote command (see com.tealium.library.Tealium): a named command that the
// tag bridge would invoke with a request payload; no tag bridge runs here, so none is invoked.
package com.tealium.internal.tagbridge;

import org.json.JSONObject;

public abstract class RemoteCommand {

    public RemoteCommand(String commandName, String description) {
    }

    protected abstract void onInvoke(Response response) throws Exception;

    /** What the tag bridge hands to onInvoke. */
    public abstract static class Response {
        public abstract JSONObject getRequestPayload();
    }
}
