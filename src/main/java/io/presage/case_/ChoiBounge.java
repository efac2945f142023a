package io.presage.case_;

import android.util.Log;

public class ChoiBounge {

    public static void a(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void a(String tag, String message, Throwable e) {
        Log.e(tag, String.valueOf(message), e);
    }
}
