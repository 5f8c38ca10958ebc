package com.renreria.georgiankeyboard.models;

/**
 * Shared constants with no behaviour; the interval is a bare 10 with no unit here.
 */
public class Constants {

    public final static String SPLASH_INTERSTITIAL= "SPLASH_INTER_AD_STATUS";


    public final static long FIREBASEINTERVAL_TIME= 10;


}
