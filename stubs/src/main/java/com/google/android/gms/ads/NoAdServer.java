// Stand-in for Google Mobile Ads (no ad server here), used by the other stand-ins: a load with a
// non-empty ad unit id succeeds with a blank ad, an empty id fails. The answer comes on the main
// thread after the caller returns, as a real load's does.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class NoAdServer {

    public static void answer(String adUnitId, Runnable loaded, Runnable failed) {
        new Handler(Looper.getMainLooper()).post(adUnitId == null || adUnitId.isEmpty() ? failed : loaded);
    }
}
