/*
 * Holds the upgrade prompt settings in static fields, so the whole app shares one copy and the
 * last value set wins for every reader. Each field stays null until its setter runs, so every
 * reader has to handle null. Getters return exactly what was last stored, with no defaults or
 * checks.
 */
package com.android.sears.coremodule.models;

/**
 * The app upgrade prompt from the flags file: type (soft, hard, feature), message, the version that
 * enables it, and the modal's DAP page, title, description and image.
 */
public class AppUpgradeModel {

    /**
     * Static, not per instance: creating an AppUpgradeModel object gives no separate copy of these
     * values.
     */
    private static String upgradeType;
    private static String upgradeMessage;
    private static String upgradeVersion;
    private static String modalDapUrl;
    private static String modalTitle;
    private static String modalDescription;
    private static String modalImageUrl;

    /**
     * Returns null if setUpgradeType has not been called yet.
     */
    public static String getUpgradeType() {
        return upgradeType;
    }

    public static void setUpgradeType(String upgradeType) {
        AppUpgradeModel.upgradeType = upgradeType;
    }

    public static String getUpgradeMessage() {
        return upgradeMessage;
    }

    public static void setUpgradeMessage(String upgradeMessage) {
        AppUpgradeModel.upgradeMessage = upgradeMessage;
    }

    public static String getUpgradeVersion() {
        return upgradeVersion;
    }

    public static void setUpgradeVersion(String upgradeVersion) {
        AppUpgradeModel.upgradeVersion = upgradeVersion;
    }

    public static String getModalDapUrl() {
        return modalDapUrl;
    }

    public static void setModalDapUrl(String modalDapUrl) {
        AppUpgradeModel.modalDapUrl = modalDapUrl;
    }

    public static void setModalTitle(String modalTitle) {
        AppUpgradeModel.modalTitle = modalTitle;
    }

    public static String getModalDescription() {
        return modalDescription;
    }

    public static void setModalDescription(String modalDescription) {
        AppUpgradeModel.modalDescription = modalDescription;
    }

    public static void setModalImageUrl(String modalImageUrl) {
        AppUpgradeModel.modalImageUrl = modalImageUrl;
    }
}
