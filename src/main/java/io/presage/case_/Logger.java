/*
 * Static wrappers over android.util.Log; String.valueOf passes a null message on as the text
 * "null".
 */
package io.presage.case_;

import android.util.Log;

public class Logger {

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void error(String tag, String message, Throwable e) {
        Log.e(tag, String.valueOf(message), e);
    }
}
