package sears.com.uxlibrary.network;

/**
 * The status code and body of one call of BeaconRestClient.
 */
public class RestClientResponseModel {

    public int responseCode;

    public String responseString;

    @Override
    public String toString() {
        return "RestClientResponseModel{responseCode=" + responseCode + ", responseString=" + responseString + '}';
    }
}
