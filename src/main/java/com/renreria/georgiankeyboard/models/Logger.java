package com.renreria.georgiankeyboard.models;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Both methods write at debug level under the tag "pakplagetypelog_" + provider.
 */
class Logger {

    public static void LogError(final String provider, final String message, final Exception e) {
        // A null exception throws NullPointerException inside getStackTrace.
        Log.d("pakplagetypelog_" + provider, message + ": " + getStackTrace(e));
    }

    public static void LogMessage(final String provider, final String message) {
        Log.d("pakplagetypelog_" + provider, message);
    }

    /**
     * Returns a printable representation of the stacktrace.
     *
     * @param throwable The exception that is to be printed through this method.
     * @return The string representing the stacktrace of the given exception.
     */
    private static String getStackTrace(final Throwable throwable) {
        final StringWriter result = new StringWriter();
        // Auto-flush is on, so the buffer holds the full trace when it is read below.
        final PrintWriter printWriter = new PrintWriter(result, true);
        throwable.printStackTrace(printWriter);
        return result.getBuffer().toString();
    }
}
