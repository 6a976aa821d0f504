// Stand-in for Tealium's remote command (see com.tealium.library.Tealium): a named command that
// the tag bridge would invoke with a request payload; no tag bridge runs here.
package com.tealium.internal.tagbridge;

import org.json.JSONObject;

public abstract class RemoteCommand {
    private final String commandName;
    private final String description;

    public RemoteCommand(String commandName, String description) {
        this.commandName = commandName;
        this.description = description;
    }

    public String getCommandName() {
        return commandName;
    }

    protected abstract void onInvoke(Response response) throws Exception;

    public static class Response {
        private final JSONObject requestPayload;

        public Response(JSONObject requestPayload) {
            this.requestPayload = requestPayload;
        }

        public JSONObject getRequestPayload() {
            return requestPayload;
        }
    }
}
