package sears.com.uxlibrary.config;

/**
 * The answer of the configuration service: the store's configuration as a JSON string.
 */
public class ConfigResponse {

    private String config;

    public String getConfig() {
        return config;
    }
}
