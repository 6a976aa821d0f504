/*
 * Copies whichever upgrade keys are present in a JSON object into static AppUpgradeModel fields:
 * type, message, enable version, and the modal's link, title, description and image URL. An absent
 * key leaves that field as an earlier parse left it, and an empty object sets nothing. Any
 * exception, including one from a null argument, is printed and skips the keys after it.
 */
package com.android.sears.coremodule.parsers;

import com.android.sears.coremodule.models.AppUpgradeModel;

import org.json.JSONObject;

public class AppUpgradeParser {

    public void parse(final JSONObject responseJson) {
        try {
            if (responseJson.length() > 0) {

                if (responseJson.has("type")) {
                    AppUpgradeModel.setUpgradeType(responseJson.getString("type"));
                }

                if (responseJson.has("upgradeMessage")) {
                    AppUpgradeModel.setUpgradeMessage(responseJson.getString("upgradeMessage"));
                }

                if (responseJson.has("enableVersion")) {
                    AppUpgradeModel.setUpgradeVersion(responseJson.getString("enableVersion"));
                }

                if (responseJson.has("dapUrl")) {
                    AppUpgradeModel.setModalDapUrl(responseJson.getString("dapUrl"));
                }

                if (responseJson.has("title")) {
                    AppUpgradeModel.setModalTitle(responseJson.getString("title"));
                }

                if (responseJson.has("description")) {
                    AppUpgradeModel.setModalDescription(responseJson.getString("description"));
                }

                if (responseJson.has("imageUrl")) {
                    AppUpgradeModel.setModalImageUrl(responseJson.getString("imageUrl"));
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
