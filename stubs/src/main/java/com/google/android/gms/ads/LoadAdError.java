// Stand-in for Google Mobile Ads' LoadAdError (no ad server here).
package com.google.android.gms.ads;

public class LoadAdError {
}
