package sears.com.uxlibrary.config;

import java.util.HashMap;

/**
 * The answer of the use-case service: the app handler's URL and the names of the values it takes.
 */
public class UseCaseConfig {

    private String url;

    private HashMap<String, String> params;

    public String getUrl() {
        return url;
    }

    public HashMap<String, String> getParams() {
        return params;
    }
}
