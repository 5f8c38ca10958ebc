package com.renreria.georgiankeyboard.models;

/**
 * Shared constants with no behaviour; the interval is a bare 10 with no unit here.
 */
public class Constants {

    public final static String SPLASH_INTERSTITIAL= "SPLASH_INTER_AD_STATUS";


    public final static long FIREBASEINTERVAL_TIME= 10;

    // Default SharedPreferences key of the keyboard colour chosen on the Themes screen
    public final static String KEYBOARD_THEME = "keyboard_theme";


}
