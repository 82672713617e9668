/*
 * Reads the loggedIn flag from the private session preferences and finishes the screen when it is
 * true; a missing file or key reads as false. Whenever the flag is set, the Context given must be
 * an Activity, or the cast throws ClassCastException.
 */
package com.synovo.sufism.operations;

import android.app.Activity;
import android.content.Context;

/** Keeps the signed-in state in SharedPreferences. */
public class SessionManager {

    private final Context context;

    public SessionManager(Context context) {
        this.context = context;
    }

    /** Ends the calling screen when a user is already signed in. */
    public void verifyLogin() {
        if (context.getSharedPreferences("session", Context.MODE_PRIVATE).getBoolean("loggedIn", false))
            ((Activity) context).finish();
    }
}
