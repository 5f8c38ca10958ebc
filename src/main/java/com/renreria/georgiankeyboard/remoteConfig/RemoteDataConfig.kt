/*
 * Pulls the ad settings from Firebase Remote Config into the process-wide remoteAdSettings, which
 * the ad loaders read for their unit ids and their on/off flags. Gson fills RemoteAdSettings from
 * the JSON. Each field is an AdSetting wrapping one string, so the JSON nests every entry as an
 * object with a "value" member.
 */
package com.renreria.georgiankeyboard.remoteConfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

class RemoteDataConfig {

    /**
     * Fetches the ad settings, one JSON string under "ad_settings"; what it lacks keeps the in-app
     * default.
     */
    fun getSplashRemoteConfig(remoteDataConfig: () -> Unit, failed: () -> Unit) {
        val config = FirebaseRemoteConfig.getInstance()
        config.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val json = config.getString("ad_settings")
                // getString gives an empty string when the key has no value, and the current
                // settings then stay. Otherwise the whole object is replaced, not merged into the
                // old one.
                if (json.isNotEmpty()) remoteAdSettings = Gson().fromJson(json, RemoteAdSettings::class.java)
                // Success is reported even when nothing was parsed.
                remoteDataConfig()
            } else {
                // A failed fetch leaves remoteAdSettings as it was, which on first run means the
                // in-app defaults.
                failed()
            }
        }
    }

    companion object {
        /**
         * Read directly by the ad code. A successful fetch replaces it as a whole, and
         * SplashHomeTest resets it after each test.
         */
        var remoteAdSettings = RemoteAdSettings()
    }
}

/**
 * The splash test sends {"dash_native_simple":{"value":"off"}}. Callers compare this string with
 * "on", so the default turns a flag on.
 */
class AdSetting(val value: String = "on")

// In-app defaults: every ad on, Google's sample ad unit ids
class RemoteAdSettings(
    val smart_banner_id: AdSetting = AdSetting("ca-app-pub-3940256099942544/6300978111"),
    val smart_banner_on: AdSetting = AdSetting(),
    val splash_smart_banner_id: AdSetting = AdSetting("ca-app-pub-3940256099942544/6300978111"),
    val splash_smart_banner_on: AdSetting = AdSetting(),
    val splash_dash_inter_simple: AdSetting = AdSetting(),
    val splash_inter_id: AdSetting = AdSetting("ca-app-pub-3940256099942544/1033173712"),
    val all_inter_simple: AdSetting = AdSetting(),
    val dash_native_simple: AdSetting = AdSetting(),
    val rate_inter_simple: AdSetting = AdSetting(),
    val themes_inter_simple: AdSetting = AdSetting(),
    val show_themes_inter_simple: AdSetting = AdSetting(),
    val app_open_on_simple: AdSetting = AdSetting(),
    val inter_id: AdSetting = AdSetting("ca-app-pub-3940256099942544/1033173712"),
    val native_id: AdSetting = AdSetting("ca-app-pub-3940256099942544/2247696110"),
    val app_open_id: AdSetting = AdSetting("ca-app-pub-3940256099942544/9257395921")
)
