package com.android.sears.activity;

/**
 * The options of the in-store pop-ups (NewLaunchNotify).
 */
public class SplashAdapter {

    /** One option: its title, its icon (a drawable id, or -1 for none) and an optional subtitle. */
    public static class SplashItem {

        private final String title;
        private final int icon;
        private final String subtitle;

        public SplashItem(String title, int icon, String subtitle) {
            this.title = title;
            this.icon = icon;
            this.subtitle = subtitle;
        }

        public String getTitle() {
            return title;
        }

        public int getIcon() {
            return icon;
        }

        public String getSubtitle() {
            return subtitle;
        }
    }
}
