/*
 * Shared constants for a character-reveal campaign: scroll and rotate timings in millis, int codes
 * 1 to 13 for buttons, errors and bonus-update outcomes, and status messages and view names as
 * strings. The class has no behaviour. Each int code is distinct, so reusing a number would make
 * two outcomes look the same.
 */
package com.android.sears.corenative.constants;

public class BTSCampaignConstants {


    public static final int CHARACTER_REVEAL_SCROLL_DELAY = 3000; // in millis
    public static final int FULL_CHARACTER_SCROLL_DELAY = 2000; // in millis


    // 360 degree rotation and duration is just a multiplier
    public static final int CHARACTER_REVEAL_ROTATE_SPEED = 360 * 2;
    /**
     * Given in millis like the scroll delays. The speed above works out to 360 * 2 = 720, two full
     * turns.
     */
    public static final int CHARACTER_REVEAL_ROTATE_DURATION = 1000; // in millis
    public static final int BUTTON_SIGN_IN = 1;
    public static final int BUTTON_PROCEED = 2;
    public static final int BUTTON_START_SCANNING = 3;
    public static final int BUTTON_SCAN_ANOTHER = 4;
    public static final int BUTTON_PLAY_AGAIN = 5;
    public static final int BUTTON_HINTS = 6;
    public static final int AGE_ERROR = 7;
    public static final int BONUS_MEMBER_ERROR = 8;
    public static final int ON_BONUS_UPDATE_SUCCESS = 9;
    public static final int ON_BONUS_UPDATE_FAILURE = 10;
    /**
     * Codes 11 to 13 repeat the outcomes of codes 8 to 10 as separate values for results that
     * follow a played game.
     */
    public static final int ON_BONUS_UPDATE_SUCCESS_AFTER_PLAYING = 11;
    public static final int ON_BONUS_UPDATE_FAILURE_AFTER_PLAYING = 12;
    public static final int BONUS_MEMBER_ERROR_AFTER_PLAYING = 13;
    public static final String SWEEP_ALREADY_COMPLETED_ERROR = "sweep already completed";
    public static final String SWEEP_NOT_AVAILABLE_ERROR = "sweep not available";
    public static final String SWEEP_NOT_BONUS_MEMBER_ERROR = "not a bonus member";
    public static final String SWEEP_SKIPPED_ERROR = "sweep game skipped";
    public static final String SWEEP_COMPLETE_SUCCESS = "sweep completed successfully";
    public static final String GUEST_VIEW = "guestView";
    public static final String SCAN_VIEW = "scanned";
    public static final String LANDING_VIEW = "landing";
    public static final String GAME_COMPLETED = "gameCompleted";


}
