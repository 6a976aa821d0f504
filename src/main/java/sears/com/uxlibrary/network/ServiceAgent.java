package sears.com.uxlibrary.network;

import android.content.ContentValues;
import android.content.Context;

import java.io.IOException;
import java.util.Map;

/**
 * Contract for calling remote services. Callers get the raw JSON response text and must handle
 * both ServiceNotAvailableException and IOException from invokeJSONService.
 */
public interface ServiceAgent {
    /**
     * Initialize the service agent
     *
     * @param _BASE_URL
     * @param _API_KEY
     * @param _STORE_KEY
     * @param _CONNECT_TIMEOUT
     * @param _USER_AGENT
     * @param context
     */
    public void init(String _BASE_URL, String _API_KEY, String _STORE_KEY, int _CONNECT_TIMEOUT,
                     String _USER_AGENT, Context context);

    /**
     * Invokes the given service with the given parameters and returns its JSON response.
     *
     * @param serviceName the targeted service
     * @param whereClause conditions for the request
     * @param isJWT       specifies whether or not to send a jwt token to the service
     * @param bodyFilter  list of parameters for the request header
     * @param jsonparams  JSON text for the request
     * @throws ServiceNotAvailableException
     * @throws IOException
     */
    String invokeJSONService(final String serviceName, final ContentValues whereClause,
                             final boolean isJWT, final Map<String, String> bodyFilter,
                             final String jsonparams) throws ServiceNotAvailableException,
            IOException;

}
