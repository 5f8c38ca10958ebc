/*
 * Decides when to show a rating prompt, counting launches and storing the first launch time in the
 * "appRater" preferences. Each call to appLaunched counts as one launch; from the second launch
 * on, once a day has passed since the first, it shows the dialog. The dialog's buttons either
 * reset the counters so the wait starts over, or open the store page and stop all future prompts.
 */
package com.renreria.georgiankeyboard.models;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.renreria.georgiankeyboard.R;

public class RateAppUtil {

    private final static int DAYS_UNTIL_PROMPT = 1;
    private final static int LAUNCHES_UNTIL_PROMPT = 2;

    private final static String APP_TITLE = "Georgian Keyboard";
    private final Context mContext;

    public RateAppUtil(Context context) {
        this.mContext = context;
    }

    /**
     * Increments the launch count and checks whether it is the time to ask for a rating from the
     * user.
     */
    public void appLaunched() {
        SharedPreferences prefs = mContext.getSharedPreferences("appRater", Context.MODE_PRIVATE);
        // Only the Rate button sets this flag; after that no counting or prompting happens.
        if (prefs.getBoolean("dontShowAgain", false)) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();

        // Get total number of launches
        long launchCount = prefs.getLong("launchCount", 0) + 1;
        editor.putLong("launchCount", launchCount);

        // Get date of first launch
        long dateFirstLaunch = prefs.getLong("dateFirstLaunch", 0);
        // Zero means no first launch is stored yet, which also holds after Remind me later resets
        // it, so the one-day wait restarts from this call.
        if (dateFirstLaunch == 0) {
            dateFirstLaunch = System.currentTimeMillis();
            editor.putLong("dateFirstLaunch", dateFirstLaunch);
        }

        // Check whether it is the time to ask for a rating from the user
        if (launchCount >= LAUNCHES_UNTIL_PROMPT) {
            // The delay is int arithmetic: 1 * 24 * 60 * 60 * 1000 = 86,400,000 ms; e.g. a second
            // launch 23 hours after the first shows nothing, and the next launch after the 24-hour
            // mark shows the dialog.
            if (System.currentTimeMillis() >= dateFirstLaunch +
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {

                // Show dialog
                showRateDialog(editor);
            }
        }

        // This commits the incremented count; the dialog's buttons later apply the same editor
        // with their own values.
        editor.apply();
    }

    /**
     * Shows the rating dialog.
     */
    private void showRateDialog(final SharedPreferences.Editor editor) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(APP_TITLE);
        builder.setMessage("If you enjoy using Georgian Keyboard, please take a moment to rate it." +
                " Thanks for your support!");

        builder.setPositiveButton("Remind me later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                editor.putLong("launchCount", 0);
                editor.putLong("dateFirstLaunch", 0);
                editor.apply();
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("Rate", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + mContext.getPackageName())));
                editor.putBoolean("dontShowAgain", true);
                editor.apply();
            }
        });

        builder.show();
    }
}
