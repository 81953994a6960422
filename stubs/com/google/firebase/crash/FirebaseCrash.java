package com.google.firebase.crash;

import android.util.Log;

/** Stand-in for Firebase crash reporting, a service that is not rebuilt here: messages go to the log. */
public class FirebaseCrash {

    public static void log(String message) {
        Log.i("FirebaseCrash", message);
    }
}
